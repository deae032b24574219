package crib.game;

import java.util.List;

import util.Card;

/**
 * The state at the end of the game.
 */
public interface IGameOver extends IState {

    /**
     * @return The participant who reached 61.
     */
    IParticipant getWinner();

    /**
     * @return The starter card.
     */
    Card getStarter();

    /**
     * @return The scoring combinations of the player's hand.
     */
    List<String> getPlayerDetails();

    /**
     * @return The scoring combinations of the agent's hand.
     */
    List<String> getAgentDetails();

    /**
     * @return The scoring combinations of the crib.
     */
    List<String> getCribDetails();

    /**
     * @return Whether the game ended while the hands were counted.
     */
    boolean followsFromEndOfRound();
}
