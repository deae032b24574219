package crib.game;

import java.util.Set;

import util.Card;

/**
 * The state during pegging.
 */
public interface IPeg extends IState {

    /**
     * @return The starter card.
     */
    public Card getStarter();

    /**
     * @return What the player's last card scored, or "" for nothing.
     */
    public String getPlayerPeggingMessage();

    /**
     * @return What the agent's last card scored, or "" for nothing.
     */
    public String getAgentPeggingMessage();

    /**
     * @return Whether the player cannot play a card.
     */
    public boolean playerMustPass();

    /**
     * @return Whether the agent cannot play a card.
     */
    public boolean agentMustPass();

    /**
     * @return The player's cards that keep the peg at 31 or less.
     */
    public Set<Card> getPlayerPlayableCards();

    /**
     * @return Whether the player scored the point for the last card.
     */
    public boolean playerGotLastPoint();

    /**
     * @return Whether the agent scored the point for the last card.
     */
    public boolean agentGotLastPoint();
}
