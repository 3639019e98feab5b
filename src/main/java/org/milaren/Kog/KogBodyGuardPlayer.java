package org.milaren.Kog;

import java.util.List;
import java.util.Random;

import org.milaren.common.data.Agent;

/**
 * Bodyguard player that plays as a villager does and guards a living agent other than itself.
 */
public class KogBodyGuardPlayer extends KogVillagerPlayer {

  @Override
  public Agent guard() {
    List<Agent> agents = getLatestDayGameInfo().getAliveAgentList();
    agents.remove(getMe());
    return agents.get(new Random().nextInt(agents.size()));
  }
}
