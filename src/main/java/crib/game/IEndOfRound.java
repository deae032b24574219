package crib.game;

import java.util.List;

import util.Card;

/**
 * The state at the end of a round, when the hands and the crib are counted.
 */
public interface IEndOfRound extends IState {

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
     * @return Whether the player scored the point for the last card.
     */
    public boolean playerGotLastPoint();

    /**
     * @return Whether the agent scored the point for the last card.
     */
    public boolean agentGotLastPoint();
}
