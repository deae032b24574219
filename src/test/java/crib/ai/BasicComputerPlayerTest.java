/*
 * Checks the basic computer player's crib discard and pegging choice on fixed cards.
 */
package crib.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static util.TestCards.card;
import static util.TestCards.list;
import static util.TestCards.set;

import org.junit.jupiter.api.Test;

class BasicComputerPlayerTest {

    private final BasicComputerPlayer aPlayer = new BasicComputerPlayer();

    @Test
    void keepsTheBestScoringFour() {
        // The returned pair is the discard, leaving 5-5-5-J, which is worth 14 points.
        assertEquals(set("9D", "2C"), aPlayer.chooseCribCards(set("5H", "5D", "5S", "JC", "9D", "2C"), false));
    }

    @Test
    void pegsForPoints() {
        // 5S on 10H makes fifteen, and 9D on 9C makes a pair.
        assertEquals(card("5S"), aPlayer.choosePegCard(set("9D", "5S", "2C"), list("10H")));
        assertEquals(card("9D"), aPlayer.choosePegCard(set("4S", "9D", "AC"), list("9C")));
    }
}
