/*
 * Registers one Kog player per role with the base class, which uses the one matching the assigned
 * role, and reports the player name.
 */
package org.milaren.Kog;

import org.milaren.client.base.player.AbstractRoleAssignPlayer;

public class KogRoleAssignPlayer extends AbstractRoleAssignPlayer {

  public KogRoleAssignPlayer(){
    super();
    setVillagerPlayer(new KogVillagerPlayer());//setVillagerPlayerは村人に割り当てられたときに使うクラスのセットアップ
    setSeerPlayer(new KogSeerPlayer());
    setMediumPlayer(new KogMediumPlayer());
    setBodyguardPlayer(new KogBodyGuardPlayer());
    setPossessedPlayer(new KogPossessedPlayer());
    setWerewolfPlayer(new KogWolfPlayer());
  }

  @Override
  public String getName() {
    return "KogPlayer";
  }
}
