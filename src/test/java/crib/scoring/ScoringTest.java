/*
 * Tests the default hand and pegging calculators on named cards, checking point totals, that a
 * zero score comes with no details, and the pegging messages word for word.
 */
package crib.scoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static util.TestCards.card;
import static util.TestCards.list;
import static util.TestCards.set;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScoringTest {

    private final DefaultHandScoreCalculator aHand = new DefaultHandScoreCalculator();
    private final DefaultPeggingScoreCalculator aPegging = new DefaultPeggingScoreCalculator();

    private int count(String pStarter, boolean pCrib, String... pHand) {
        IScoreResult lResult = aHand.calculateScore(pStarter == null ? null : card(pStarter), set(pHand), pCrib);
        assertEquals(lResult.getScore() == 0, lResult.getDetails().isEmpty());
        return lResult.getScore();
    }

    @Test
    void countsFifteensPairsAndRuns() {
        assertEquals(29, count("5C", false, "5H", "5D", "5S", "JC"));
        // 4-5-5-6-6 scores four runs of three for 12, two pairs for 4 and four fifteens for 8.
        assertEquals(24, count("5C", false, "4H", "5D", "6S", "6C"));
        // All five values are even, so no fifteen is possible, and there is no pair, run or flush.
        assertEquals(0, count("KC", false, "2H", "4D", "6S", "8C"));
        // 3-3-4-5 with a 9: two runs of three and a pair, and 3+3+9 and 4+5+3+3
        assertEquals(12, count("9D", false, "3H", "3S", "4C", "5H"));
        // 3-3-4-4-5: four runs of three, two pairs, 5+4+3+3 and 5+3+3+4
        assertEquals(20, count("5D", false, "3H", "3S", "4C", "4H"));
        // a run of five counts once, not its runs of three or four, and A+2+3+4+5
        assertEquals(7, count("AD", false, "2H", "3S", "4C", "5H"));
        // no wrap from king to ace
        assertEquals(0, count("2D", false, "QH", "KS", "AC", "7H"));
    }

    @Test
    void countsFlushAndNobs() {
        // A four-card flush counts 4 in a hand and 5 when the starter matches, but a crib counts
        // only the five-card flush.
        assertEquals(4, count("KS", false, "2H", "4H", "6H", "8H"));
        assertEquals(5, count("KH", false, "2H", "4H", "6H", "8H"));
        assertEquals(0, count("KS", true, "2H", "4H", "6H", "8H"));
        assertEquals(5, count("KH", true, "2H", "4H", "6H", "8H"));
        // Nobs: the jack of the starter's suit scores 1, while a jack of another suit scores
        // nothing.
        assertEquals(1, count("2S", false, "JS", "4H", "6D", "8C"));
        assertEquals(0, count("2H", false, "JS", "4H", "6D", "8C"));
        List<String> lDetails = aHand.calculateScore(card("2S"), set("JS", "4H", "6D", "8C"), false).getDetails();
        assertTrue(lDetails.get(0).contains("JS") && lDetails.get(0).contains("1"));
    }

    @Test
    void countsTheHandAloneWithoutStarter() {
        // Without a starter, 5-5-5-J scores 14: three fifteens with the jack for 6, 5+5+5 for 2,
        // and three of a kind for 6.
        assertEquals(14, count(null, false, "5H", "5D", "5S", "JC"));
        assertEquals(4, count(null, false, "2H", "4H", "6H", "8H"));
    }

    private void assertPeg(int pPoints, String pMessage, String... pPeg) {
        assertEquals(pPoints, aPegging.peggingBonus(list(pPeg)));
        assertEquals(pMessage, aPegging.peggingMessage(list(pPeg)));
    }

    @Test
    void pegsFifteenThirtyOnePairsAndRuns() {
        assertPeg(2, "fifteen for 2", "10H", "5S");
        // 10+10+10+1 reaches 31 exactly.
        assertPeg(2, "thirty-one for 2", "10H", "10S", "JD", "AC");
        assertPeg(2, "a pair for 2", "2H", "2S");
        assertPeg(6, "three of a kind for 6", "4H", "4S", "4D");
        assertPeg(12, "four of a kind for 12", "2H", "2S", "2D", "2C");
        assertPeg(8, "fifteen for 2 and three of a kind for 6", "5H", "5S", "5D");
        // A run counts among the latest cards in any order, so 9, 7, 6, 8 is a run of 4.
        assertPeg(4, "a run of 4 for 4", "9D", "7H", "6S", "8C");
        // The last two cards differ and 4-4-5 is no run, so nothing scores; the count is 16.
        assertPeg(0, "", "3H", "4S", "4D", "5C");
        assertPeg(0, "", "KH", "9S");
        assertPeg(0, "");
    }
}
