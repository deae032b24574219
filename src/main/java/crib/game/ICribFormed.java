package crib.game;

import util.Card;

/**
 * The state once the crib is formed and the starter is cut.
 */
public interface ICribFormed extends IState {

    /**
     * @return The starter card.
     */
    public Card getStarter();

    /**
     * @return Whether the starter is a jack, which scores 2 for the dealer.
     */
    public boolean gotHeels();
}
