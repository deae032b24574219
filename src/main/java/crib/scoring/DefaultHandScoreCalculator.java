package crib.scoring;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;
import util.CombinationCollector;
import util.Utilities;

/**
 * Counts a hand or the crib with the starter: fifteens, pairs, runs, flush and
 * his nobs.
 */
public class DefaultHandScoreCalculator {

    /**
     * Count a hand.
     *
     * @param pStarter The starter card, or null to count the hand alone.
     * @param pHand    The four cards of the hand or the crib.
     * @param pCrib    Whether the cards are the crib, where only a five-card
     *                 flush counts.
     * @return The points and the scoring combinations.
     */
    public IScoreResult calculateScore(Card pStarter, Set<Card> pHand, boolean pCrib) {
        ScoreResult lResult = new ScoreResult();
        Set<Card> lCards = new HashSet<>(pHand);
        if (pStarter != null) {
            lCards.add(pStarter);
        }

        for (Set<Card> fifteen : CombinationCollector.CollectValidCombinations(lCards, 2, lCards.size(),
                pCombination -> Utilities.sum(pCombination) == 15)) {
            lResult.add(describe("Fifteen", fifteen, 2), 2);
        }

        for (Set<Card> pair : CombinationCollector.CollectValidCombinations(lCards, 2, 2,
                pCombination -> isSameRank(pCombination))) {
            lResult.add(describe("Pair", pair, 2), 2);
        }

        for (int size = lCards.size(); size >= 3; size--) {
            Set<Set<Card>> lRuns = CombinationCollector.CollectValidCombinations(lCards, size, size,
                    pCombination -> isRun(pCombination));
            for (Set<Card> run : lRuns) {
                lResult.add(describe("Run of " + size, run, size), size);
            }
            if (!lRuns.isEmpty()) {
                break;
            }
        }

        Set<Card.Suit> lHandSuits = new HashSet<>();
        for (Card card : pHand) {
            lHandSuits.add(card.getSuit());
        }
        if (pHand.size() == 4 && lHandSuits.size() == 1) {
            if (pStarter != null && lHandSuits.contains(pStarter.getSuit())) {
                lResult.add(describe("Flush", lCards, 5), 5);
            } else if (!pCrib) {
                lResult.add(describe("Flush", pHand, 4), 4);
            }
        }

        if (pStarter != null) {
            for (Card card : pHand) {
                if (card.getRank() == Card.Rank.JACK && card.getSuit() == pStarter.getSuit()) {
                    lResult.add(describe("His nobs", Collections.singleton(card), 1), 1);
                }
            }
        }
        return lResult;
    }

    /**
     * @return Whether the cards are all of one rank.
     */
    static boolean isSameRank(Collection<Card> pCards) {
        return ranks(pCards).size() == 1;
    }

    /**
     * @return Whether the cards have consecutive ranks, each once.
     */
    static boolean isRun(Collection<Card> pCards) {
        Set<Card.Rank> lRanks = ranks(pCards);
        return lRanks.size() == pCards.size()
                && Collections.max(lRanks).ordinal() - Collections.min(lRanks).ordinal() == pCards.size() - 1;
    }

    /**
     * @return The ranks of the cards.
     */
    private static Set<Card.Rank> ranks(Collection<Card> pCards) {
        Set<Card.Rank> lRanks = new HashSet<>();
        for (Card card : pCards) {
            lRanks.add(card.getRank());
        }
        return lRanks;
    }

    /**
     * @return The combination in words, such as "Pair: 5D 5H for 2".
     */
    private static String describe(String pName, Collection<Card> pCards, int pPoints) {
        List<Card> lCards = new ArrayList<>(pCards);
        Collections.sort(lCards);
        StringBuilder lText = new StringBuilder(pName + ":");
        for (Card card : lCards) {
            lText.append(" ").append(card);
        }
        return lText.append(" for ").append(pPoints).toString();
    }
}
