// Stand-in for the game's client library: on initialize, picks the player set for the dealt role
// and hands it every later call.
package org.milaren.client.base.player;

import java.util.EnumMap;
import java.util.Map;

import org.milaren.common.data.Agent;
import org.milaren.common.data.Role;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

public abstract class AbstractRoleAssignPlayer implements Player {
  private final Map<Role, Player> players = new EnumMap<>(Role.class);
  private Player player;

  public void setVillagerPlayer(AbstractRole p) {
    players.put(Role.VILLAGER, p);
  }

  public void setSeerPlayer(AbstractRole p) {
    players.put(Role.SEER, p);
  }

  public void setMediumPlayer(AbstractMedium p) {
    players.put(Role.MEDIUM, p);
  }

  public void setBodyguardPlayer(AbstractRole p) {
    players.put(Role.BODYGUARD, p);
  }

  public void setPossessedPlayer(AbstractRole p) {
    players.put(Role.POSSESSED, p);
  }

  public void setWerewolfPlayer(AbstractRole p) {
    players.put(Role.WEREWOLF, p);
  }

  @Override
  public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
    player = players.get(gameInfo.getRole());
    player.initialize(gameInfo, gameSetting);
  }

  @Override
  public void update(GameInfo gameInfo) {
    player.update(gameInfo);
  }

  @Override
  public void dayStart() {
    player.dayStart();
  }

  @Override
  public String talk() {
    return player.talk();
  }

  @Override
  public Agent vote() {
    return player.vote();
  }

  @Override
  public Agent attack() {
    return player.attack();
  }

  @Override
  public Agent divine() {
    return player.divine();
  }

  @Override
  public Agent guard() {
    return player.guard();
  }

  @Override
  public void finish() {
    player.finish();
  }
}
