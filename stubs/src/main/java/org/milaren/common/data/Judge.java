// Stand-in for the game's client library: the species agent found target to be on a day; only
// target and result are read.
package org.milaren.common.data;

public final class Judge {
  private final Agent target;
  private final Species result;

  public Judge(int day, Agent agent, Agent target, Species result) {
    this.target = target;
    this.result = result;
  }

  public Agent getTarget() {
    return target;
  }

  public Species getResult() {
    return result;
  }
}
