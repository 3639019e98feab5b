package org.milaren.Kog;

import java.util.List;
import java.util.Random;

import org.milaren.client.base.player.AbstractRole;
import org.milaren.client.lib.TemplateTalkFactory;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Role;
import org.milaren.common.net.GameInfo;

/**
 * Werewolf player that says nothing and votes for and attacks a living agent that is not a
 * werewolf.
 */
public class KogWolfPlayer extends AbstractRole {

  @Override
  public String talk() {
    return TemplateTalkFactory.over();
  }

  @Override
  public Agent vote() {
    return attack();
  }

  @Override
  public Agent attack() {
    GameInfo info = getLatestDayGameInfo();
    List<Agent> agents = info.getAliveAgentList();
    agents.removeIf(agent -> info.getRoleMap().get(agent) == Role.WEREWOLF);
    return agents.get(new Random().nextInt(agents.size()));
  }
}
