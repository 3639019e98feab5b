/*
 * Test helpers that build the GameInfo a player receives, always as Agent[01] with agents 1 to n
 * alive, and seat a KogRoleAssignPlayer for a dealt role. info hands the judge only to the role
 * that gets one: the medium's result for MEDIUM, the divine result for SEER, and null for every
 * other role. day follows a server morning: update first, so the player holds the new day's info,
 * then dayStart.
 */
package org.milaren.Kog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.milaren.client.base.player.Player;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Talk;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

/**
 * Builds GameInfo as the server does, for Agent[01] with the first n agents alive; a werewolf also
 * learns that Agent[02] is one.
 */
class Games {
  static final GameSetting SETTING = new GameSetting(Map.of(Role.VILLAGER, 8, Role.SEER, 1,
      Role.MEDIUM, 1, Role.BODYGUARD, 1, Role.POSSESSED, 1, Role.WEREWOLF, 3));

  static Agent a(int idx) {
    return new Agent(idx);
  }

  static Talk says(int idx, String text) {
    return new Talk(a(idx), text);
  }

  static GameInfo info(int day, Role role, int n, Judge result, Talk... talks) {
    List<Agent> alive = new ArrayList<>();
    for (int i = 1; i <= n; i++) {
      alive.add(a(i));
    }
    // With a werewolf's role map, Agent[02] is also known as a werewolf, so a wolf leaves both out
    // of its targets.
    Map<Agent, Role> roleMap = role == Role.WEREWOLF ? Map.of(a(1), role, a(2), role) : Map.of(a(1), role);
    return new GameInfo(day, a(1), roleMap, alive, List.of(talks), role == Role.MEDIUM ? result : null,
        role == Role.SEER ? result : null);
  }

  static Player seat(Role role, int n) {
    Player player = new KogRoleAssignPlayer();
    player.initialize(info(0, role, n, null), SETTING);
    return player;
  }

  static void day(Player player, GameInfo info) {
    player.update(info);
    player.dayStart();
  }
}
