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
     * @return Whether the player scored the point for the last card.
     */
    boolean playerGotLastPoint();

    /**
     * @return Whether the agent scored the point for the last card.
     */
    boolean agentGotLastPoint();
}
