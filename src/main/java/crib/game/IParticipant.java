package crib.game;

import java.util.Set;

import util.Card;

/**
 * A participant in the game, as the clients see it.
 */
public interface IParticipant {

    /**
     * @return The participant's name.
     */
    String getName();

    /**
     * @return The participant's score in this game.
     */
    int getScore();

    /**
     * @return The cards still in hand.
     */
    Set<Card> getCurrentHand();

    /**
     * @return The four cards kept after the crib was formed.
     */
    Set<Card> getOriginalHand();
}
