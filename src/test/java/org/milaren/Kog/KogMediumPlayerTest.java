/*
 * Checks the medium player, seated through KogRoleAssignPlayer as MEDIUM, by feeding it days and
 * heard talks and then reading its talks and vote. The tests expect it to come out when its
 * inquest finds a werewolf, when a rival claims medium, or when seven of the fourteen living call
 * for its vote. After that it reports every inquest it holds each day, names a vote target, and
 * says over. They also expect it to plan a vote against a late seer claimant or clashing medium
 * claimants, and to vote by suspicion while sparing a seer whose claim matches its inquest.
 */
package org.milaren.Kog;

import static org.junit.jupiter.api.Assertions.*;
import static org.milaren.Kog.Games.*;
import static org.milaren.client.lib.TemplateTalkFactory.*;
import static org.milaren.common.data.Role.*;
import static org.milaren.common.data.Species.HUMAN;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.milaren.client.base.player.Player;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Species;
import org.milaren.common.data.Talk;

class KogMediumPlayerTest {
  private static final String CO = comingout(a(1), MEDIUM);

  /**
   * Agent[01] is the medium; the day argument is not read by Judge.
   */
  private static Judge inquest(int idx, Species result) {
    return new Judge(1, a(1), a(idx), result);
  }

  /** A medium that has lived through day 1 and heard the talks on day 2. */
  private static Player dayTwo(Judge result, int votesToMe, Talk... talks) {
    Player medium = seat(MEDIUM, 15);
    day(medium, info(1, MEDIUM, 15, null));
    // Agent[15] is gone by day 2, and the inquest arrives with that morning's info.
    day(medium, info(2, MEDIUM, 14, result));
    List<Talk> heard = new ArrayList<>(List.of(talks));
    // For votesToMe of 7, agents 2 to 8 each say VOTE Agent[01].
    for (int i = 2; i < votesToMe + 2; i++) {
      heard.add(says(i, vote(a(1))));
    }
    // The heard talks come in a later update on the same day, after dayStart, just as the server
    // sends them before each talk.
    medium.update(info(2, MEDIUM, 14, result, heard.toArray(new Talk[0])));
    return medium;
  }

  @Test
  void comesOutOnAWerewolfARivalOrHalfTheVotesThenReports() {
    assertEquals(CO, dayTwo(inquest(15, HUMAN), 0, says(3, comingout(a(3), MEDIUM))).talk());
    assertEquals(CO, dayTwo(inquest(15, HUMAN), 7).talk());
    // Six calls for its vote plus a seer claim are not enough to make it come out.
    assertNotEquals(CO, dayTwo(inquest(15, HUMAN), 6, says(3, comingout(a(3), SEER))).talk());
    Player medium = dayTwo(inquest(15, Species.WEREWOLF), 0);
    assertEquals(CO, medium.talk());
    assertEquals(inquested(a(15), Species.WEREWOLF), medium.talk());
    // The vote talk names one of Agent[02] to Agent[14], the living agents other than itself.
    assertTrue(medium.talk().matches("VOTE Agent\\[(0[2-9]|1[0-4])]"));
    assertEquals(over(), medium.talk());
    day(medium, info(3, MEDIUM, 13, inquest(14, HUMAN)));
    // On day 3 the day-2 inquest is told again along with the new one, in either order, and there
    // is no second coming out.
    assertEquals(Set.of(inquested(a(15), Species.WEREWOLF), inquested(a(14), HUMAN)), Set.of(medium.talk(), medium.talk()));
    assertTrue(medium.talk().startsWith("VOTE"));
    assertEquals(over(), medium.talk());
  }

  @Test
  void plansToVoteALateSeerOrClashingMediums() {
    Player medium = seat(MEDIUM, 15);
    day(medium, info(1, MEDIUM, 15, null));
    medium.update(info(1, MEDIUM, 15, null, says(2, comingout(a(2), SEER))));
    day(medium, info(2, MEDIUM, 15, null));
    medium.update(info(2, MEDIUM, 15, null, says(3, comingout(a(3), SEER))));
    day(medium, info(3, MEDIUM, 15, null));
    // Agent[03] claimed seer a day after Agent[02] did, and the medium plans its vote against the
    // later claimant.
    assertEquals(vote(a(3)), medium.talk());
    day(medium, info(4, MEDIUM, 2, null));
    // With only Agents 1 and 2 alive, Agent[03] can no longer be the target.
    assertNotEquals(vote(a(3)), medium.talk());
    medium = seat(MEDIUM, 15);
    day(medium, info(1, MEDIUM, 15, null));
    medium.update(info(1, MEDIUM, 15, null, says(2, comingout(a(2), MEDIUM)), says(3, comingout(a(3), MEDIUM))));
    day(medium, info(2, MEDIUM, 15, null));
    assertTrue(Set.of(vote(a(2)), vote(a(3))).contains(medium.talk()));
  }

  @Test
  void votesTheMostSuspiciousAndTrustsASeerMatchingItsInquest() {
    Player medium = seat(MEDIUM, 6);
    // The WEREWOLF claim lifts Agent[03] to 30, against 20 for the others, so the vote goes to the
    // top score.
    medium.update(info(0, MEDIUM, 6, null, says(2, divined(a(3), Species.WEREWOLF))));
    assertEquals(a(3), medium.vote());
    medium = seat(MEDIUM, 6);
    day(medium, info(2, MEDIUM, 6, inquest(9, Species.WEREWOLF)));
    // Agent[02]'s claim matches the inquest on Agent[09], so the medium trusts it, even though
    // Agent[03]'s claim makes Agent[02] the most suspicious.
    medium.update(info(2, MEDIUM, 6, inquest(9, Species.WEREWOLF), says(2, divined(a(9), Species.WEREWOLF)),
        says(3, divined(a(2), Species.WEREWOLF))));
    assertNotEquals(a(2), medium.vote());
  }
}
