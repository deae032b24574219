package crib.scoring;

import java.util.List;

import util.Card;
import util.Utilities;

/**
 * Counts the points that the last card played onto the peg earns.
 */
public class DefaultPeggingScoreCalculator {

    /**
     * @param pPeg The cards of the current sequence, in the order played.
     * @return The points the last card earns.
     */
    public int peggingBonus(List<Card> pPeg) {
        return score(pPeg).getScore();
    }

    /**
     * @param pPeg The cards of the current sequence, in the order played.
     * @return The points the last card earns in words, or "" for none.
     */
    public String peggingMessage(List<Card> pPeg) {
        return String.join(" and ", score(pPeg).getDetails());
    }

    /**
     * @return The points the last card of the peg earns, one detail each.
     */
    private IScoreResult score(List<Card> pPeg) {
        ScoreResult lResult = new ScoreResult();
        if (pPeg.isEmpty()) {
            return lResult;
        }

        int lSum = Utilities.sum(pPeg);
        if (lSum == 15) {
            lResult.add("fifteen for 2", 2);
        } else if (lSum == 31) {
            lResult.add("thirty-one for 2", 2);
        }

        int lSameRank = 1;
        while (lSameRank < pPeg.size() && DefaultHandScoreCalculator.isSameRank(
                pPeg.subList(pPeg.size() - lSameRank - 1, pPeg.size()))) {
            lSameRank++;
        }
        if (lSameRank == 2) {
            lResult.add("a pair for 2", 2);
        } else if (lSameRank == 3) {
            lResult.add("three of a kind for 6", 6);
        } else if (lSameRank == 4) {
            lResult.add("four of a kind for 12", 12);
        }

        for (int length = pPeg.size(); length >= 3; length--) {
            if (DefaultHandScoreCalculator.isRun(pPeg.subList(pPeg.size() - length, pPeg.size()))) {
                lResult.add("a run of " + length + " for " + length, length);
                break;
            }
        }
        return lResult;
    }
}
