// Stand-in for the game's client library: one thing an agent said.
package org.milaren.common.data;

public final class Talk {
  private final Agent agent;
  private final String content;

  public Talk(Agent agent, String content) {
    this.agent = agent;
    this.content = content;
  }

  public Agent getAgent() {
    return agent;
  }

  public String getContent() {
    return content;
  }
}
