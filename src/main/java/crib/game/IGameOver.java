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
    public IParticipant getWinner();

    /**
     * @return The starter card.
     */
    public Card getStarter();

    /**
     * @return The scoring combinations of the player's hand.
     */
    public List<String> getPlayerDetails();

    /**
     * @return The scoring combinations of the agent's hand.
     */
    public List<String> getAgentDetails();

    /**
     * @return The scoring combinations of the crib.
     */
    public List<String> getCribDetails();

    /**
     * @return Whether the game ended while the hands were counted.
     */
    public boolean followsFromEndOfRound();
}
