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
    public String getName();

    /**
     * @return The participant's score in this game.
     */
    public int getScore();

    /**
     * @return The cards still in hand.
     */
    public Set<Card> getCurrentHand();

    /**
     * @return The four cards kept after the crib was formed.
     */
    public Set<Card> getOriginalHand();
}
