// Stand-in for the game's client library: the base of the medium's player.
package org.milaren.client.base.player;

public abstract class AbstractMedium extends AbstractRole {
}
