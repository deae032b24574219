/*
 * Tests GameModel through Recorder, a client that logs each notification and keeps the state it
 * carried. One test plays twenty whole games by answering each event with the call the window
 * would make, always taking the first card offered. The others check who deals, that out-of-turn
 * calls change nothing, and, with a stacked deck put in by reflection, that the agent plays on
 * after the player's go.
 */
package crib.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

import util.Card;
import util.Deck;
import util.TestCards;
import util.Utilities;

class GameModelTest {

    /**
     * Records every notification and the state it carried.
     */
    private static class Recorder implements IClient {
        /**
         * Names of the notifications in the order they arrived; last() reads the newest, and
         * aState holds the state that came with it.
         */
        private List<String> aEvents = new ArrayList<>();
        private IState aState;

        private void record(String pEvent, IState pState) {
            // Runs on every notification, so no state the model ever reports may show a peg count
            // above 31.
            assertTrue(Utilities.sum(pState.getPeg()) <= 31);
            aEvents.add(pEvent);
            aState = pState;
        }

        private String last() {
            return aEvents.get(aEvents.size() - 1);
        }

        public void gameInitialized(IGameInitialized pState) {
            record("gameInitialized", pState);
        }

        public void roundReady(IRoundReady pState) {
            record("roundReady", pState);
        }

        public void cribFormed(ICribFormed pState) {
            record("cribFormed", pState);
        }

        public void pegged(IPeg pState) {
            record("pegged", pState);
        }

        public void passed(IPeg pState) {
            record("passed", pState);
        }

        public void donePegging(IPeg pState) {
            record("donePegging", pState);
        }

        public void pegReset(IPeg pState) {
            record("pegReset", pState);
        }

        public void roundEnded(IEndOfRound pState) {
            record("roundEnded", pState);
        }

        public void gameOver(IGameOver pState) {
            record("gameOver", pState);
        }
    }

    private GameModel aModel = new GameModel();
    private Recorder aRecorder = new Recorder();

    private void newGame(GameModel.Difficulty pDifficulty) {
        // The client is connected before newGame so that the gameInitialized state reaches the
        // recorder.
        aModel.connect(aRecorder);
        aModel.newGame("Tester", "Terry Tate", pDifficulty);
    }

    @Test
    void lowerDrawDeals() {
        newGame(GameModel.Difficulty.EASY);
        IGameInitialized lState = (IGameInitialized) aRecorder.aState;
        int lPlayer = lState.getPlayerDraw().getPointValue();
        int lAgent = lState.getAgentDraw().getPointValue();
        // Point values cap at 10, so a jack against a king counts as equal, and the model must
        // never report such a tie.
        assertNotEquals(lPlayer, lAgent);
        // For example, a player's 3 against an agent's queen (10) makes the player the dealer.
        assertSame(lPlayer < lAgent ? lState.getPlayer() : lState.getAgent(), lState.getDealer());
        assertTrue(lState.getPlayerDraw().isVisible() && lState.getAgentDraw().isVisible());
    }

    /**
     * Plays a whole game as the window does, checking the hands on the way.
     */
    private void playGame(GameModel.Difficulty pDifficulty) {
        newGame(pDifficulty);
        aModel.startRound();
        int lRounds = 0;
        // Each pass answers the newest event; the 2000-step cap turns a game that never ends into
        // a failure instead of a hang.
        for (int step = 0; !aRecorder.last().equals("gameOver"); step++) {
            assertTrue(step < 2000, "the game does not end");
            IState lState = aRecorder.aState;
            IParticipant lPlayer = lState.getPlayer();
            switch (aRecorder.last()) {
            case "roundReady":
                assertEquals(6, lPlayer.getCurrentHand().size());
                assertEquals(6, lState.getAgent().getCurrentHand().size());
                Iterator<Card> lCards = lPlayer.getCurrentHand().iterator();
                aModel.playCrib(lCards.next(), lCards.next());
                break;
            case "cribFormed":
                assertEquals(4, lState.getCrib().size());
                assertEquals(4, lPlayer.getOriginalHand().size());
                aModel.peg(lPlayer.getCurrentHand().iterator().next());
                break;
            case "pegged":
            case "pegReset":
                IPeg lPeg = (IPeg) lState;
                // When no card fits under 31 the player says go; otherwise it plays the first
                // playable card.
                if (lPeg.playerMustPass()) {
                    aModel.pass();
                } else {
                    aModel.peg(lPeg.getPlayerPlayableCards().iterator().next());
                }
                break;
            case "passed":
                aModel.pass();
                break;
            case "donePegging":
                aModel.startFollowupPeg();
                break;
            case "roundEnded":
                lRounds++;
                // Both hands are played out by the end of a round, while the original hands still
                // hold four cards each.
                assertEquals(0, lPlayer.getCurrentHand().size() + lState.getAgent().getCurrentHand().size());
                assertEquals(4, lPlayer.getOriginalHand().size());
                assertEquals(4, lState.getAgent().getOriginalHand().size());
                IEndOfRound lEnd = (IEndOfRound) lState;
                // Pegging must end either exactly on 31 or with one side taking the point for the
                // last card.
                assertTrue(Utilities.sum(lEnd.getPeg()) == 31 || lEnd.playerGotLastPoint() || lEnd.agentGotLastPoint());
                IParticipant lDealer = lState.getDealer();
                aModel.startRound();
                // The dealer is read before startRound and must differ after it, so the deal
                // alternates from round to round.
                assertNotEquals(lDealer, aRecorder.aState.getDealer());
                break;
            default:
                throw new AssertionError("unexpected " + aRecorder.last());
            }
        }
        IGameOver lOver = (IGameOver) aRecorder.aState;
        assertTrue(lOver.getWinner().getScore() >= 61);
        assertTrue(lRounds > 0);
    }

    @Test
    void playsWholeGamesAtBothLevels() {
        // A fresh model and recorder for each game keep one game's events out of the next;
        // even-numbered games run EASY and odd ones MEDIUM.
        for (int game = 0; game < 20; game++) {
            aModel = new GameModel();
            aRecorder = new Recorder();
            playGame(game % 2 == 0 ? GameModel.Difficulty.EASY : GameModel.Difficulty.MEDIUM);
        }
    }

    @Test
    void ignoresCallsOutOfTurn() {
        newGame(GameModel.Difficulty.MEDIUM);
        aModel.startRound();
        IParticipant lPlayer = aRecorder.aState.getPlayer();
        Card lInHand = lPlayer.getCurrentHand().iterator().next();
        Card lNotInHand = aRecorder.aState.getAgent().getCurrentHand().iterator().next();
        int lEvents = aRecorder.aEvents.size();
        // After startRound the model waits for playCrib, so peg, pass, startFollowupPeg and a
        // second startRound are all out of turn, and the playCrib names a card from the agent's
        // hand.
        aModel.peg(lInHand);
        aModel.pass();
        aModel.startFollowupPeg();
        aModel.startRound();
        aModel.playCrib(lInHand, lNotInHand);
        assertEquals(lEvents, aRecorder.aEvents.size());
        assertEquals(6, lPlayer.getCurrentHand().size());
    }

    /**
     * A deck that deals the given cards in their order.
     */
    private static class StackedDeck extends Deck {
        private LinkedList<Card> aCards;

        StackedDeck(List<Card> pCards) {
            aCards = new LinkedList<>(pCards);
        }

        @Override
        public void shuffle() {
        }

        @Override
        public Card draw() {
            // LinkedList.pop takes from the front and throws NoSuchElementException when empty, so
            // dealing more than the listed cards fails the test.
            return aCards.pop();
        }
    }

    @Test
    void agentPlaysOnAfterGo() throws Exception {
        // New games are started until the agent deals, because the stacked order below assumes
        // that dealer.
        do {
            aModel = new GameModel();
            newGame(GameModel.Difficulty.EASY);
        } while (aRecorder.aState.getDealer() != aRecorder.aState.getAgent());
        // The agent deals: the player's cards and the agent's alternate, then the starter.
        Field lDeck = GameModel.class.getDeclaredField("aDeck");
        // The private deck is swapped in after newGame and before startRound, so the round deals
        // the stacked cards.
        lDeck.setAccessible(true);
        lDeck.set(aModel, new StackedDeck(TestCards.list("KS", "AS", "KH", "AH", "QS", "2S", "QH", "2H", "JS", "3S",
                "JH", "3H", "5D")));
        aModel.startRound();
        // The player gives both jacks to the crib and keeps two kings and two queens, while every
        // card the agent holds is an ace, two or three.
        aModel.playCrib(TestCards.card("JS"), TestCards.card("JH"));
        aModel.peg(TestCards.card("KS"));
        aModel.peg(TestCards.card("KH"));
        assertTrue(((IPeg) aRecorder.aState).playerMustPass());
        // The queens no longer fit; the agent's two small cards both do.
        aModel.pass();
        assertEquals("passed", aRecorder.last());
        // The agent keeps laying its small cards after each go, so the second go ends pegging with
        // its hand empty and the last point its own.
        aModel.pass();
        assertEquals("donePegging", aRecorder.last());
        assertEquals(0, aRecorder.aState.getAgent().getCurrentHand().size());
        assertTrue(((IPeg) aRecorder.aState).agentGotLastPoint());
    }
}
