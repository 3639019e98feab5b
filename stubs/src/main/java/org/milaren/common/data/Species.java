// Stand-in for the game's client library: what a divination or inquest finds.
package org.milaren.common.data;

public enum Species {
  HUMAN, WEREWOLF
}
