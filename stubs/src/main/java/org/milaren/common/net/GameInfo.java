// Stand-in for the game's client library: what the server tells one agent. roleMap holds the
// agent's own role, and for a werewolf the other werewolves' too; mediumResult is, for the
// medium, the agent executed the day before; divineResult, for the seer, last night's divination.
package org.milaren.common.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Talk;

public final class GameInfo {
  private final int day;
  private final Agent agent;
  private final Map<Agent, Role> roleMap;
  private final List<Agent> aliveAgentList;
  private final List<Talk> talkList;
  private final Judge mediumResult;
  private final Judge divineResult;

  public GameInfo(int day, Agent agent, Map<Agent, Role> roleMap, List<Agent> aliveAgentList,
      List<Talk> talkList, Judge mediumResult, Judge divineResult) {
    this.day = day;
    this.agent = agent;
    this.roleMap = Map.copyOf(roleMap);
    this.aliveAgentList = List.copyOf(aliveAgentList);
    this.talkList = List.copyOf(talkList);
    this.mediumResult = mediumResult;
    this.divineResult = divineResult;
  }

  public int getDay() {
    return day;
  }

  public Agent getAgent() {
    return agent;
  }

  public Role getRole() {
    return roleMap.get(agent);
  }

  public Map<Agent, Role> getRoleMap() {
    return roleMap;
  }

  public List<Agent> getAliveAgentList() {
    return new ArrayList<>(aliveAgentList);
  }

  public List<Talk> getTalkList() {
    return talkList;
  }

  public Judge getMediumResult() {
    return mediumResult;
  }

  public Judge getDivineResult() {
    return divineResult;
  }
}
