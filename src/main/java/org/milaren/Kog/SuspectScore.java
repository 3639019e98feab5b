package org.milaren.Kog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.milaren.client.lib.Topic;
import org.milaren.client.lib.Utterance;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Species;
import org.milaren.common.data.Talk;
import org.milaren.common.net.GameInfo;

/**
 * How suspicious each living agent other than me is, from the divination claims in the talks of
 * every day. Each starts at 20; a WEREWOLF claim adds 10 and a HUMAN claim takes 5.
 */
public class SuspectScore {
  private Map<Agent, Integer> suspectMap = new HashMap<>();

  public SuspectScore(Map<Integer, GameInfo> gameInfoMap, Agent me) {
    GameInfo latest = gameInfoMap.get(Collections.max(gameInfoMap.keySet()));
    for (Agent agent : latest.getAliveAgentList()) {
      if (!agent.equals(me)) {
        suspectMap.put(agent, 20);
      }
    }
    for (GameInfo gameInfo : gameInfoMap.values()) {
      for (Talk talk : gameInfo.getTalkList()) {
        Utterance utterance = new Utterance(talk.getContent());
        Agent target = utterance.getTarget();
        if (utterance.getTopic() == Topic.DIVINED && suspectMap.containsKey(target)) {
          suspectMap.put(target, suspectMap.get(target) + (utterance.getResult() == Species.WEREWOLF ? 10 : -5));
        }
      }
    }
    // Scores stay at least 1, since the roulette needs positive weights.
    suspectMap.replaceAll((agent, score) -> Math.max(score, 1));
  }

  public Map<Agent, Integer> getSuspectMap() {
    return suspectMap;
  }

  public void setSuspectMap(Map<Agent, Integer> suspectMap) {
    this.suspectMap = suspectMap;
  }

  /**
   * Picks an agent at random, each as likely as its score. Returns null when no agent is scored.
   */
  public Agent getAgentBasedOnRouletteChoice() {
    int total = 0;
    for (int score : suspectMap.values()) {
      total += score;
    }
    int point = total > 0 ? new Random().nextInt(total) : 0;
    for (Map.Entry<Agent, Integer> entry : suspectMap.entrySet()) {
      point -= entry.getValue();
      if (point < 0) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * The agents with the top score.
   */
  public List<Agent> getMostSuspiciousAgent() {
    int top = Collections.max(suspectMap.values());
    List<Agent> ret = new ArrayList<>();
    for (Map.Entry<Agent, Integer> entry : suspectMap.entrySet()) {
      if (entry.getValue() == top) {
        ret.add(entry.getKey());
      }
    }
    return ret;
  }
}
