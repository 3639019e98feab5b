// Stand-in for the game's client library: an agent, equal by its index, written as Agent[03].
package org.milaren.common.data;

public final class Agent {
  private final int agentIdx;

  public Agent(int agentIdx) {
    this.agentIdx = agentIdx;
  }

  public int getAgentIdx() {
    return agentIdx;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Agent && ((Agent) o).agentIdx == agentIdx;
  }

  @Override
  public int hashCode() {
    return agentIdx;
  }

  @Override
  public String toString() {
    return String.format("Agent[%02d]", agentIdx);
  }
}
