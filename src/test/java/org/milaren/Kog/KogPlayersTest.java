/*
 * Tests the Kog role players through KogRoleAssignPlayer, checks SuspectScore's arithmetic, and
 * plays one whole game through LocalGame.
 */
package org.milaren.Kog;

import static org.junit.jupiter.api.Assertions.*;
import static org.milaren.Kog.Games.*;
import static org.milaren.client.lib.TemplateTalkFactory.*;
import static org.milaren.common.data.Role.*;
import static org.milaren.common.data.Species.HUMAN;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.milaren.client.base.player.Player;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;
import org.milaren.common.net.GameInfo;
import org.milaren.server.LocalGame;

class KogPlayersTest {

  @Test
  void theDealtRolePicksItsPlayer() {
    assertEquals("KogPlayer", new KogRoleAssignPlayer().getName());
    for (Role role : Role.values()) {
      Player player = seat(role, 3);
      // Each seated role answers only its own night action; the other night actions return null.
      assertEquals(role == SEER, player.divine() != null, role.name());
      assertEquals(role == BODYGUARD, player.guard() != null, role.name());
      assertEquals(role == WEREWOLF, player.attack() != null, role.name());
    }
  }

  @Test
  void suspectScoreCountsDivinationClaimsOnTheLiving() {
    // Agent[05] is dead by day 2, the latest day, so its day-1 score is never kept. Agent[02] gets
    // 20-5=15, Agent[03] gets 20+10=30, and Agent[04] gets four HUMAN claims, 20-20=0, which is
    // raised to 1. Agent[01] is me and is not scored.
    Map<Integer, GameInfo> map = Map.of(1, info(1, VILLAGER, 5, null, says(2, divined(a(3), Species.WEREWOLF)),
        says(3, divined(a(5), Species.WEREWOLF))), 2, info(2, VILLAGER, 4, null, says(2, divined(a(4), HUMAN)),
        says(3, divined(a(4), HUMAN)), says(3, divined(a(4), HUMAN)), says(2, divined(a(4), HUMAN)),
        says(4, divined(a(2), HUMAN))));
    SuspectScore score = new SuspectScore(map, a(1));
    assertEquals(Map.of(a(2), 15, a(3), 30, a(4), 1), score.getSuspectMap());
    assertEquals(List.of(a(3)), score.getMostSuspiciousAgent());
  }

  @Test
  void seerDivinesEachOnceComesOutReportsAndVotesAWerewolf() {
    Player seer = seat(SEER, 4);
    Agent first = seer.divine();
    // The result arrives in the next morning's info, as the server sends it.
    day(seer, info(1, SEER, 4, new Judge(0, a(1), first, Species.WEREWOLF)));
    assertEquals(comingout(a(1), SEER), seer.talk());
    assertEquals(divined(first, Species.WEREWOLF), seer.talk());
    assertEquals(over(), seer.talk());
    // A living agent found to be a werewolf is voted directly, without the roulette.
    assertEquals(first, seer.vote());
    Agent second = seer.divine();
    day(seer, info(2, SEER, 4, new Judge(1, a(1), second, HUMAN)));
    assertEquals(divined(second, HUMAN), seer.talk());
    assertEquals(over(), seer.talk());
    // With four alive and itself excluded, three divinations reach every other agent, so a fourth
    // returns null.
    assertEquals(4, new HashSet<>(List.of(a(1), first, second, seer.divine())).size());
    assertNull(seer.divine());
  }

  @Test
  void othersTargetOnlyLivingAgentsTheyMay() {
    Player wolf = seat(WEREWOLF, 3);
    // Agents 1 and 2 are werewolves among three, so Agent[03] is the only target; twenty tries
    // cover the random pick.
    for (int i = 0; i < 20; i++) {
      assertEquals(a(3), wolf.attack());
      assertEquals(a(3), wolf.vote());
    }
    assertEquals(a(2), seat(BODYGUARD, 2).guard());
    for (Role role : List.of(VILLAGER, POSSESSED, BODYGUARD)) {
      // SuspectScore scores only Agent[02] here, so the roulette has a single choice.
      assertEquals(a(2), seat(role, 2).vote());
    }
  }

  @Test
  void aWholeGameThroughTheServerEndsWithAWinner() {
    assertTrue(Set.of("villagers", "werewolves").contains(new LocalGame().play()));
  }
}
