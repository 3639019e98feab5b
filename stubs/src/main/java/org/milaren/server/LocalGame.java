// Stand-in for the game server: seats 15 KogRoleAssignPlayer agents, deals their roles at random,
// plays one game and prints what happens.
package org.milaren.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.milaren.Kog.KogRoleAssignPlayer;
import org.milaren.client.base.player.Player;
import org.milaren.client.lib.TemplateTalkFactory;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;
import org.milaren.common.data.Talk;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

public class LocalGame {
  private final Random random = new Random();
  private final Map<Agent, Player> players = new LinkedHashMap<>();
  private final Map<Agent, Role> roles = new HashMap<>();
  private final List<Agent> alive = new ArrayList<>();
  private final List<Talk> talks = new ArrayList<>();
  private int day;
  private Judge mediumResult;
  private Judge divineResult;

  public static void main(String[] args) {
    new LocalGame().play();
  }

  /** Plays a whole game and returns the winning side. */
  public String play() {
    GameSetting setting = new GameSetting(Map.of(Role.VILLAGER, 8, Role.SEER, 1, Role.MEDIUM, 1,
        Role.BODYGUARD, 1, Role.POSSESSED, 1, Role.WEREWOLF, 3));
    List<Role> deck = new ArrayList<>();
    for (Role role : Role.values()) {
      deck.addAll(Collections.nCopies(setting.getRoleNum(role), role));
    }
    Collections.shuffle(deck, random);
    for (int i = 0; i < deck.size(); i++) {
      Agent agent = new Agent(i + 1);
      players.put(agent, new KogRoleAssignPlayer());
      roles.put(agent, deck.get(i));
      alive.add(agent);
      System.out.println(agent + " is " + deck.get(i));
    }
    players.forEach((agent, player) -> player.initialize(info(agent), setting));
    String winner = null;
    while (winner == null) {
      talks.clear();
      update();
      alive.forEach(agent -> players.get(agent).dayStart());
      if (day > 0) {
        boolean allOver = false;
        for (int round = 0; round < 20 && !allOver; round++) {
          allOver = true;
          for (Agent agent : alive) {
            players.get(agent).update(info(agent));
            String text = players.get(agent).talk();
            talks.add(new Talk(agent, text));
            System.out.println(agent + " says " + text);
            allOver &= text.equals(TemplateTalkFactory.over());
          }
        }
        update();
        Agent executed = mostNamed(alive, Player::vote, "votes for");
        mediumResult = new Judge(day, executed, executed, speciesOf(executed));
        winner = die(executed, "is executed");
      }
      if (winner == null) {
        update();
        divineResult = null;
        Agent seerTarget = mostNamed(withRole(Role.SEER), Player::divine, "divines");
        if (seerTarget != null) {
          divineResult = new Judge(day, seerTarget, seerTarget, speciesOf(seerTarget));
        }
        if (day > 0) {
          Agent guarded = mostNamed(withRole(Role.BODYGUARD), Player::guard, "guards");
          Agent attacked = mostNamed(withRole(Role.WEREWOLF), Player::attack, "attacks");
          winner = attacked == null || attacked.equals(guarded) ? null : die(attacked, "is attacked and dies");
        }
      }
      day++;
    }
    players.values().forEach(Player::finish);
    System.out.println("Winner: " + winner);
    return winner;
  }

  private GameInfo info(Agent agent) {
    Map<Agent, Role> roleMap = new HashMap<>();
    roles.forEach((other, role) -> {
      if (other.equals(agent) || role == Role.WEREWOLF && roles.get(agent) == Role.WEREWOLF) {
        roleMap.put(other, role);
      }
    });
    Role role = roles.get(agent);
    return new GameInfo(day, agent, roleMap, alive, talks, role == Role.MEDIUM ? mediumResult : null,
        role == Role.SEER ? divineResult : null);
  }

  private void update() {
    alive.forEach(agent -> players.get(agent).update(info(agent)));
  }

  private List<Agent> withRole(Role role) {
    List<Agent> agents = new ArrayList<>(alive);
    agents.removeIf(agent -> roles.get(agent) != role);
    return agents;
  }

  private Species speciesOf(Agent agent) {
    return roles.get(agent) == Role.WEREWOLF ? Species.WEREWOLF : Species.HUMAN;
  }

  /** Asks each voter for a target and returns the one named most, ties broken at random. */
  private Agent mostNamed(List<Agent> voters, Function<Player, Agent> action, String verb) {
    Map<Agent, Integer> counts = new HashMap<>();
    for (Agent voter : voters) {
      Agent target = action.apply(players.get(voter));
      System.out.println(voter + " " + verb + " " + target);
      if (target != null) {
        counts.merge(target, 1, Integer::sum);
      }
    }
    List<Agent> top = new ArrayList<>();
    int most = counts.isEmpty() ? 0 : Collections.max(counts.values());
    counts.forEach((target, count) -> {
      if (count == most) {
        top.add(target);
      }
    });
    return top.isEmpty() ? null : top.get(random.nextInt(top.size()));
  }

  /** Removes the agent and returns the winning side, or null while the game goes on. */
  private String die(Agent agent, String how) {
    alive.remove(agent);
    System.out.println(agent + " " + how);
    int wolves = withRole(Role.WEREWOLF).size();
    return wolves == 0 ? "villagers" : wolves >= alive.size() - wolves ? "werewolves" : null;
  }
}
