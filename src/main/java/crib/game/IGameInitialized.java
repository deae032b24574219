package crib.game;

import util.Card;

/**
 * The state of a new game: the cards drawn to choose the dealer.
 */
public interface IGameInitialized extends IState {

    /**
     * @return The card the player drew.
     */
    public Card getPlayerDraw();

    /**
     * @return The card the agent drew.
     */
    public Card getAgentDraw();
}
