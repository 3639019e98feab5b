// Stand-in for the game's client library: the roles the server deals.
package org.milaren.common.data;

public enum Role {
  VILLAGER, SEER, MEDIUM, BODYGUARD, POSSESSED, WEREWOLF
}
