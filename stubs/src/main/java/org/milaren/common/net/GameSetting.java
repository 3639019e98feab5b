// Stand-in for the game's client library: how many of each role a game deals.
package org.milaren.common.net;

import java.util.Map;

import org.milaren.common.data.Role;

public final class GameSetting {
  private final Map<Role, Integer> roleNumMap;

  public GameSetting(Map<Role, Integer> roleNumMap) {
    this.roleNumMap = roleNumMap;
  }

  public int getRoleNum(Role role) {
    return roleNumMap.getOrDefault(role, 0);
  }
}
