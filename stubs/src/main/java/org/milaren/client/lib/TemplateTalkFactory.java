// Stand-in for the game's client library: writes talks as "TOPIC Agent[03] VALUE", which
// Utterance reads back.
package org.milaren.client.lib;

import org.milaren.common.data.Agent;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;

public final class TemplateTalkFactory {
  private TemplateTalkFactory() {
  }

  public static String comingout(Agent agent, Role role) {
    return Topic.COMINGOUT + " " + agent + " " + role;
  }

  public static String divined(Agent target, Species result) {
    return Topic.DIVINED + " " + target + " " + result;
  }

  public static String inquested(Agent target, Species result) {
    return Topic.INQUESTED + " " + target + " " + result;
  }

  public static String vote(Agent target) {
    return Topic.VOTE + " " + target;
  }

  public static String over() {
    return Topic.OVER.toString();
  }
}
