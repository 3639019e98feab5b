// Stand-in for the game's client library: a vote of agent for target on a day; only the target is read.
package org.milaren.common.data;

public final class Vote {
  private final Agent target;

  public Vote(int day, Agent agent, Agent target) {
    this.target = target;
  }

  public Agent getTarget() {
    return target;
  }
}
