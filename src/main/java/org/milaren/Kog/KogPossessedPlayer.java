package org.milaren.Kog;

/**
 * Possessed player that plays as a villager does: it says nothing and votes by the roulette.
 */
public class KogPossessedPlayer extends KogVillagerPlayer {
}
