// Stand-in for the game's client library: what a talk is about.
package org.milaren.client.lib;

public enum Topic {
  COMINGOUT, DIVINED, INQUESTED, VOTE, OVER
}
