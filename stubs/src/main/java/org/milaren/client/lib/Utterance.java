// Stand-in for the game's client library: reads a talk written by TemplateTalkFactory.
package org.milaren.client.lib;

import org.milaren.common.data.Agent;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;

public final class Utterance {
  private final Topic topic;
  private Agent target;
  private String value;

  public Utterance(String text) {
    String[] words = text.split(" ");
    topic = Topic.valueOf(words[0]);
    if (words.length > 1) {
      target = new Agent(Integer.parseInt(words[1].replaceAll("\\D", "")));
    }
    if (words.length > 2) {
      value = words[2];
    }
  }

  public Topic getTopic() {
    return topic;
  }

  public Agent getTarget() {
    return target;
  }

  public Role getRole() {
    return Role.valueOf(value);
  }

  public Species getResult() {
    return Species.valueOf(value);
  }

  /** The texts carry no day, so this is always 0. */
  public int getTalkDay() {
    return 0;
  }
}
