package crib.ai;

import crib.scoring.DefaultHandScoreCalculator;
import crib.scoring.DefaultPeggingScoreCalculator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;
import util.CombinationCollector;

/**
 * The Medium opponent: keeps the four cards that score most and plays the card
 * that scores most on the peg.
 */
public class BasicComputerPlayer implements IComputerPlayer {

    /**
     * Counts the cards that could be kept.
     */
    private DefaultHandScoreCalculator aHandScoreCalculator = new DefaultHandScoreCalculator();

    /**
     * Counts what a card would score on the peg.
     */
    private DefaultPeggingScoreCalculator aPeggingScoreCalculator = new DefaultPeggingScoreCalculator();

    @Override
    public Set<Card> chooseCribCards(Set<Card> pHand, boolean pDealer) {
        Set<Card> lKeep = CombinationCollector.FindCombination(pHand, 4, 4, pCombinations -> {
            Set<Card> lBest = null;
            int lBestScore = -1;
            for (Set<Card> combination : pCombinations) {
                int lScore = aHandScoreCalculator.calculateScore(null, combination, false).getScore();
                if (lScore > lBestScore) {
                    lBest = combination;
                    lBestScore = lScore;
                }
            }
            return lBest;
        });
        Set<Card> lDiscards = new HashSet<>(pHand);
        lDiscards.removeAll(lKeep);
        return lDiscards;
    }

    @Override
    public Card choosePegCard(Set<Card> pPlayable, List<Card> pPeg) {
        Card lBest = null;
        int lBestScore = -1;
        for (Card card : pPlayable) {
            List<Card> lPeg = new ArrayList<>(pPeg);
            lPeg.add(card);
            int lScore = aPeggingScoreCalculator.peggingBonus(lPeg);
            if (lScore > lBestScore) {
                lBest = card;
                lBestScore = lScore;
            }
        }
        return lBest;
    }
}
