package crib.game;

import crib.ai.IComputerPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;
import util.Utilities;

/**
 * The computer opponent: a participant whose choices come from a strategy.
 */
public class Agent extends Player {

    /**
     * The strategy that chooses the cards.
     */
    private IComputerPlayer aStrategy;

    /**
     * Create the computer opponent.
     *
     * @param pName     The opponent's name.
     * @param pStrategy The strategy that chooses its cards.
     */
    public Agent(String pName, IComputerPlayer pStrategy) {
        super(pName);
        aStrategy = pStrategy;
    }

    /**
     * Give two cards to the crib.
     *
     * @param pDealer Whether the crib is the agent's own.
     * @return The two cards for the crib.
     */
    public Set<Card> playCrib(boolean pDealer) {
        Set<Card> lDiscards = aStrategy.chooseCribCards(new HashSet<>(getCurrentHand()), pDealer);
        Card[] lCards = lDiscards.toArray(new Card[2]);
        dropCribCards(lCards[0], lCards[1]);
        return lDiscards;
    }

    /**
     * Play a card onto the peg.
     *
     * @param pPeg The cards of the current pegging sequence.
     * @return The card played.
     */
    public Card peg(List<Card> pPeg) {
        Set<Card> lPlayable = new HashSet<>();
        int lLimit = 31 - Utilities.sum(pPeg);
        for (Card card : getCurrentHand()) {
            if (card.getPointValue() <= lLimit) {
                lPlayable.add(card);
            }
        }
        Card lCard = aStrategy.choosePegCard(lPlayable, pPeg);
        dropPeggedCard(lCard);
        return lCard;
    }
}
