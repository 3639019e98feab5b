/*
 * Keeps a seer's divination results across days and turns them into talks and votes. dayStart
 * stores the result the server hands over each morning. talk first comes out as seer once any
 * result is stored, then tells the stored results in order, one per call, then says over. vote
 * prefers a living agent found to be a werewolf, and otherwise falls back to the roulette over
 * SuspectScore. divine picks at random among living agents not yet divined.
 */
package org.milaren.Kog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.milaren.client.base.player.AbstractRole;
import org.milaren.client.lib.TemplateTalkFactory;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

/**
 * Seer player that divines each agent once, comes out once it has a result, tells each result
 * once and votes for a werewolf that it found.
 */
public class KogSeerPlayer extends AbstractRole {
  /**
   * Results in the order the mornings delivered them; a day with no divination adds nothing.
   */
  private List<Judge> results;
  /**
   * Every agent ever named by divine, dead or alive, so none is picked twice.
   */
  private List<Agent> divined;
  /**
   * Index into results of the next one to tell; every result before it has been told.
   */
  private int toldNum;
  private boolean hasDoneCo;

  @Override
  public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
    super.initialize(gameInfo, gameSetting);
    results = new ArrayList<>();
    divined = new ArrayList<>();
    toldNum = 0;
    hasDoneCo = false;
  }

  @Override
  public void dayStart() {
    Judge judge = getLatestDayGameInfo().getDivineResult();
    if (judge != null) {
      results.add(judge);
    }
  }

  @Override
  public String talk() {
    // The coming out takes the whole call, so the first result is told on the next call.
    if (!results.isEmpty() && !hasDoneCo) {
      hasDoneCo = true;
      return TemplateTalkFactory.comingout(getMe(), Role.SEER);
    }
    if (toldNum < results.size()) {
      Judge judge = results.get(toldNum++);
      return TemplateTalkFactory.divined(judge.getTarget(), judge.getResult());
    }
    return TemplateTalkFactory.over();
  }

  @Override
  public Agent vote() {
    List<Agent> agents = getLatestDayGameInfo().getAliveAgentList();
    for (Judge judge : results) {
      // A werewolf found earlier but dead since is skipped; the first living one in results order
      // wins.
      if (judge.getResult() == Species.WEREWOLF && agents.contains(judge.getTarget())) {
        return judge.getTarget();
      }
    }
    return new SuspectScore(getGameInfoMap(), getMe()).getAgentBasedOnRouletteChoice();
  }

  /**
   * Returns null once every living agent has been divined.
   */
  @Override
  public Agent divine() {
    List<Agent> agents = getLatestDayGameInfo().getAliveAgentList();
    agents.remove(getMe());
    // Divined agents that have died are already absent from the list, so only living ones are
    // dropped here.
    agents.removeAll(divined);
    if (agents.isEmpty()) {
      return null;
    }
    Agent target = agents.get(new Random().nextInt(agents.size()));
    divined.add(target);
    return target;
  }
}
