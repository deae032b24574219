package crib.ai;

import java.util.List;
import java.util.Set;

import util.Card;

/**
 * A strategy for the computer opponent's choices.
 */
public interface IComputerPlayer {

    /**
     * Choose the cards for the crib.
     *
     * @param pHand   The six cards in hand.
     * @param pDealer Whether the crib is the computer's own.
     * @return Two cards of the hand.
     */
    public Set<Card> chooseCribCards(Set<Card> pHand, boolean pDealer);

    /**
     * Choose the card to play onto the peg.
     *
     * @param pPlayable The cards in hand that keep the peg at 31 or less.
     * @param pPeg      The cards of the current sequence, in the order played.
     * @return One of the playable cards.
     */
    public Card choosePegCard(Set<Card> pPlayable, List<Card> pPeg);
}
