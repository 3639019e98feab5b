// Stand-in for the game's client library: the base of a role's player. It keeps the setting, me,
// my role and each day's latest GameInfo under its day; night actions a role lacks return null.
package org.milaren.client.base.player;

import java.util.HashMap;
import java.util.Map;

import org.milaren.common.data.Agent;
import org.milaren.common.data.Role;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

public abstract class AbstractRole implements Player {
  private final Map<Integer, GameInfo> gameInfoMap = new HashMap<>();
  private GameInfo latest;
  private GameSetting gameSetting;

  @Override
  public String getName() {
    return getClass().getSimpleName();
  }

  @Override
  public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
    this.gameSetting = gameSetting;
    gameInfoMap.clear();
    gameInfoMap.put(gameInfo.getDay(), gameInfo);
    latest = gameInfo;
  }

  @Override
  public void update(GameInfo gameInfo) {
    gameInfoMap.put(gameInfo.getDay(), gameInfo);
    latest = gameInfo;
  }

  @Override
  public void dayStart() {
  }

  @Override
  public Agent attack() {
    return null;
  }

  @Override
  public Agent divine() {
    return null;
  }

  @Override
  public Agent guard() {
    return null;
  }

  @Override
  public void finish() {
  }

  public Map<Integer, GameInfo> getGameInfoMap() {
    return gameInfoMap;
  }

  public GameInfo getLatestDayGameInfo() {
    return latest;
  }

  public int getDay() {
    return latest.getDay();
  }

  public Agent getMe() {
    return latest.getAgent();
  }

  public Role getMyRole() {
    return latest.getRole();
  }

  public GameSetting getGameSetting() {
    return gameSetting;
  }
}
