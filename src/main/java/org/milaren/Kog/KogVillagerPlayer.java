package org.milaren.Kog;

import org.milaren.client.base.player.AbstractRole;
import org.milaren.client.lib.TemplateTalkFactory;
import org.milaren.common.data.Agent;

/**
 * Villager player that says nothing and votes by the roulette over SuspectScore.
 */
public class KogVillagerPlayer extends AbstractRole {

  @Override
  public String talk() {
    return TemplateTalkFactory.over();
  }

  @Override
  public Agent vote() {
    return new SuspectScore(getGameInfoMap(), getMe()).getAgentBasedOnRouletteChoice();
  }
}
