// Stand-in for the game's client library: what the game server calls on an agent.
package org.milaren.client.base.player;

import org.milaren.common.data.Agent;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

public interface Player {
  String getName();

  void initialize(GameInfo gameInfo, GameSetting gameSetting);

  void update(GameInfo gameInfo);

  void dayStart();

  String talk();

  Agent vote();

  Agent attack();

  Agent divine();

  Agent guard();

  void finish();
}
