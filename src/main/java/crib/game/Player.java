package crib.game;

import java.util.HashSet;
import java.util.Set;

import util.Card;

/**
 * A participant's hand and score.
 */
public class Player implements IParticipant {

    /**
     * The participant's name.
     */
    private String aName;

    /**
     * The points scored in this game.
     */
    private int aScore;

    /**
     * The cards still in hand.
     */
    private Set<Card> aCurrentHand;

    /**
     * The cards kept after the crib was formed.
     */
    private Set<Card> aOriginalHand;

    /**
     * Create a participant with no cards and no points.
     *
     * @param pName The participant's name.
     */
    public Player(String pName) {
        aName = pName;
        aScore = 0;
        aCurrentHand = new HashSet<>();
        aOriginalHand = new HashSet<>();
    }

    @Override
    public String getName() {
        return aName;
    }

    @Override
    public int getScore() {
        return aScore;
    }

    @Override
    public Set<Card> getCurrentHand() {
        return aCurrentHand;
    }

    @Override
    public Set<Card> getOriginalHand() {
        return aOriginalHand;
    }

    /**
     * Take the cards dealt for a new round.
     *
     * @param pHand The six cards dealt.
     */
    public void prepareNextRound(Set<Card> pHand) {
        aCurrentHand = new HashSet<>(pHand);
        aOriginalHand = new HashSet<>();
    }

    /**
     * Remove the two cards given to the crib; the others are the hand to count.
     *
     * @param pFirst  The first card for the crib.
     * @param pSecond The second card for the crib.
     */
    public void dropCribCards(Card pFirst, Card pSecond) {
        aCurrentHand.remove(pFirst);
        aCurrentHand.remove(pSecond);
        aOriginalHand = new HashSet<>(aCurrentHand);
    }

    /**
     * Remove a card played onto the peg.
     *
     * @param pCard The card played.
     */
    public void dropPeggedCard(Card pCard) {
        aCurrentHand.remove(pCard);
    }

    /**
     * Add points to the score.
     *
     * @param pPoints The points scored.
     */
    public void updateScore(int pPoints) {
        aScore += pPoints;
    }
}
