package crib.game;

import crib.ai.BasicComputerPlayer;
import crib.ai.DumbComputerPlayer;
import crib.scoring.DefaultHandScoreCalculator;
import crib.scoring.DefaultPeggingScoreCalculator;
import crib.scoring.IScoreResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;
import util.Deck;
import util.Utilities;

/**
 * Server for the cribbage game. Responsible for ordering all of the messages to
 * the clients, maintaining all of the game state, and updating all of the game
 * components to reflect the game state.
 */
public class GameModel {

    /**
     * The agent playing the game.
     */
    private Agent aAgent;

    /**
     * The player playing the game.
     */
    private Player aPlayer;

    /**
     * The deck used to deal cards to the player and agent.
     */
    private Deck aDeck;

    /**
     * The cards being pegged in the current sequence. Cleared when a new
     * sequence or round starts.
     */
    private List<Card> aPeg;

    /**
     * The cards in the crib (that will be scored for the dealer).
     */
    private Set<Card> aCrib;

    /**
     * The difficulty setting of the agent.
     */
    private Difficulty aDifficulty;

    /**
     * The starter card (the card turned face up after placing the cards in the
     * crib).
     */
    private Card aStarter;

    /**
     * The dealer for this round.
     */
    private Entity aDealer;

    /**
     * The player who is next in the queue for pegging.
     */
    private Entity aNextPlayer;

    /**
     * The player who last played a card during the pegging.
     */
    private Entity aLastPlayed;

    /**
     * The current state of the game.
     */
    private GameModel.State aCurrentState;

    /**
     * Score calculator to count points in hand and in crib.
     */
    private DefaultHandScoreCalculator aHandScoreCalculator;

    /**
     * Score calculator to count points during pegging.
     */
    private DefaultPeggingScoreCalculator aPeggingScoreCalculator;

    /**
     * The clients to notify of game state changes.
     */
    private Set<IClient> aClients;

    /**
     * Whether the agent made the last point.
     */
    private boolean aAgentLastPoint;

    /**
     * Whether the player made the last point.
     */
    private boolean aPlayerLastPoint;

    /**
     * Whether the starter card was a jack (heels).
     */
    private boolean aHeels;

    /**
     * Whether the game ended while scoring the hands at the end of a round.
     */
    private boolean aGameOverFromRoundEnded;

    /**
     * Construct the model.
     */
    public GameModel() {
        // aPlayer, aAgent, aDeck, aCrib and aPeg stay null until newGame. Every public action
        // except newGame and restart is a no-op in START, which keeps them from being used early.
        aClients = new HashSet<>();
        aHandScoreCalculator = new DefaultHandScoreCalculator();
        aPeggingScoreCalculator = new DefaultPeggingScoreCalculator();
        aCurrentState = State.START;
        aDealer = Entity.NOBODY;
        aNextPlayer = Entity.NOBODY;
        aLastPlayed = Entity.NOBODY;
        aAgentLastPoint = false;
        aPlayerLastPoint = false;
        aHeels = false;
        aGameOverFromRoundEnded = false;
    }

    /**
     * Connect a client who will listen for notifications of game state changes.
     */
    public void connect(IClient pClient) {
        // A client is added only once, so it receives each notification once.
        if (!aClients.contains(pClient)) {
            aClients.add(pClient);
        }
    }

    /**
     * Start a new game.
     *
     * @param pPlayerName The player's name.
     * @param pAgentName  The agent's name.
     * @param pDifficulty The difficulty of the agent.
     */
    public void newGame(String pPlayerName, String pAgentName, Difficulty pDifficulty) {
        // Starting a new game is allowed in state START or GAME_OVER, otherwise,
        // noop.
        if (aCurrentState != GameModel.State.START && aCurrentState != GameModel.State.GAME_OVER) {
            return;
        }

        // Initialize some game state
        aDealer = Entity.NOBODY;
        aNextPlayer = Entity.NOBODY;
        aLastPlayed = Entity.NOBODY;
        aAgentLastPoint = false;
        aPlayerLastPoint = false;
        aHeels = false;
        aGameOverFromRoundEnded = false;

        // Create the player
        aPlayer = new Player(pPlayerName);
        aDifficulty = pDifficulty;

        // Create the agent based on the select difficulty
        switch (aDifficulty) {
        case EASY:
            aAgent = new Agent(pAgentName, new DumbComputerPlayer());
            break;
        case MEDIUM:
            aAgent = new Agent(pAgentName, new BasicComputerPlayer());
            break;
        }

        // Initialize the deck and containers for the crib and the peg
        aDeck = new Deck();
        aCrib = new HashSet<>();
        aPeg = new ArrayList<>();

        // Initialize the dealer by dealing one card to the player and one card
        // to the agent.
        aDeck.shuffle();
        Card playerDraw = aDeck.draw();
        Card agentDraw = aDeck.draw();

        // If ties, continue until there is no tie
        while (playerDraw.getPointValue() == agentDraw.getPointValue()) {
            aDeck.shuffle();
            playerDraw = aDeck.draw();
            agentDraw = aDeck.draw();
        }

        // Set the dealer to the person who drew the card with the lower point
        // value
        if (playerDraw.getPointValue() < agentDraw.getPointValue()) {
            // Player
            aDealer = GameModel.Entity.PLAYER;
        } else {
            // Agent
            aDealer = GameModel.Entity.AGENT;
        }

        // Turn the cards over so they are ready for display to the clients
        playerDraw.flip();
        // Both cut cards are turned face up so clients can show them.
        agentDraw.flip();

        // Game initialized, ready to start a new round
        aCurrentState = State.START_OF_ROUND;
        // The non-dealer pegs first.
        aNextPlayer = aDealer == Entity.AGENT ? Entity.PLAYER : Entity.AGENT;

        // Notify the client
        notifyInitialized(playerDraw, agentDraw);
    }

    /**
     * Restart the game.
     *
     * Restarting forces the model to back to initial state.
     */
    public void restart() {
        // Only the state changes. The players, deck and scores remain until newGame replaces them.
        aCurrentState = State.START;
    }

    /**
     * Start the round.
     */
    public void startRound() {
        // Starting a new round allowed in state START_OF_ROUND or
        // END_OF_ROUND, otherwise, noop.
        if (aCurrentState != State.START_OF_ROUND && aCurrentState != GameModel.State.END_OF_ROUND) {
            return;
        }

        // The hands for the player and the agent
        Set<Card> lPlayerHand = new HashSet<>();
        Set<Card> lAgentHand = new HashSet<>();

        // If starting the next round, allocate the dealer
        if (aCurrentState == GameModel.State.END_OF_ROUND) {
            // From END_OF_ROUND the deal alternates. From START_OF_ROUND the dealer chosen by the
            // cut in newGame is kept.
            if (aDealer == GameModel.Entity.AGENT) {
                aDealer = GameModel.Entity.PLAYER;
            } else {
                aDealer = GameModel.Entity.AGENT;
            }
        }
        // This is recomputed after any dealer change so that the non-dealer leads pegging.
        aNextPlayer = aDealer == Entity.AGENT ? Entity.PLAYER : Entity.AGENT;

        aDeck.shuffle();

        // Deal the appropriate number of cards to the player and agent
        for (int i = 1; i <= 6; i++) {
            // Cards go one at a time, non-dealer first, six each, so twelve cards are drawn.
            if (aDealer == Entity.PLAYER) {
                lAgentHand.add(aDeck.draw());
                lPlayerHand.add(aDeck.draw());
            } else {
                lPlayerHand.add(aDeck.draw());
                lAgentHand.add(aDeck.draw());
            }
        }

        // Turn the player's cards over
        for (Card card : lPlayerHand) {
            // Only the player's cards are turned face up. The agent's cards are left as dealt.
            card.flip();
        }

        // Clear the crib and peg
        aCrib.clear();
        aPeg.clear();

        // Set the player and agent hands
        aPlayer.prepareNextRound(lPlayerHand);
        aAgent.prepareNextRound(lAgentHand);

        // Clients are notified only after the hands are set, so the round-ready message carries
        // the new hands.
        aCurrentState = GameModel.State.PLAY_CRIB;

        notifyRoundReady();
    }

    /**
     * Play cards in the crib.
     *
     * @param pFirst  The first card the player played into the crib.
     * @param pSecond The second card the player played into the crib.
     */
    public void playCrib(Card pFirst, Card pSecond) {
        // Only allowed to play crib in state PLAY_CRIB, otherwise, noop.
        if (aCurrentState != State.PLAY_CRIB) {
            return;
        }

        // The player's hand must contain these cards, otherwise, noop.
        if (!aPlayer.getCurrentHand().contains(pFirst) || !aPlayer.getCurrentHand().contains(pSecond)) {
            return;
        }

        // Reset 'heels'
        aHeels = false;

        // Player removes cards from their hand and sends them to the crib
        aPlayer.dropCribCards(pFirst, pSecond);
        aCrib.add(pFirst);
        aCrib.add(pSecond);

        // Agent plays cards
        aCrib.addAll(aAgent.playCrib(aDealer == Entity.AGENT));

        // Turn crib cards over
        for (Card card : aCrib) {
            // flip() is only applied to face-up cards. This turns the player's two cards face down
            // and leaves the agent's cards, which were never flipped, as they are.
            if (card.isVisible()) {
                card.flip();
            }
        }

        // Flip the starter card over
        aStarter = aDeck.draw();
        aStarter.flip();

        // Compute and score 'heels'
        if (aStarter.getRank() == Card.Rank.JACK) {
            // Heels gives 2 points to the dealer, and the game can end here before any pegging.
            aHeels = true;
            // Award 2 points for heels
            if (aDealer == Entity.AGENT) {
                aAgent.updateScore(2);
                if (aAgent.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    notifyEndOfGame();
                    return;
                }
            } else {
                aPlayer.updateScore(2);
                if (aPlayer.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    notifyEndOfGame();
                    return;
                }
            }
        }

        // The last-point flags are cleared for the first pegging sequence.
        aCurrentState = State.PEGGING;
        aPlayerLastPoint = false;
        aAgentLastPoint = false;

        // Agent gets to play first
        if (aNextPlayer == Entity.AGENT) {

            // Agent gets to play a card onto the peg
            Card card = aAgent.peg(aPeg);
            card.flip();
            aPeg.add(card);
            aNextPlayer = Entity.PLAYER;
            aLastPlayed = Entity.AGENT;
        }

        // Notify listeners that the crib has been formed and the peg started
        notifyCribFormed(aStarter);
    }

    /**
     * Play a card during pegging.
     *
     * @param pPlayed The card played by the player.
     */
    public void peg(Card pPlayed) {
        // Only allowed to play a card in PEGGING state, otherwise noop.
        if (aCurrentState != State.PEGGING) {
            return;
        }

        // The player's hand must contain this card, otherwise, noop
        if (!aPlayer.getCurrentHand().contains(pPlayed)) {
            return;
        }

        // Pegging message and agent message
        String lPlayerPeggingMessage = "";
        String lAgentPeggingMessage = "";

        // Facing up before playing to peg
        if (!pPlayed.isVisible()) {
            pPlayed.flip();
        }

        // Play card from player's hand to the peg
        aPlayer.dropPeggedCard(pPlayed);
        aPeg.add(pPlayed);

        // Score points from pegging
        int lPlayerPeggingBonus = aPeggingScoreCalculator.peggingBonus(aPeg);
        lPlayerPeggingMessage = aPeggingScoreCalculator.peggingMessage(aPeg);
        aPlayer.updateScore(lPlayerPeggingBonus);

        aNextPlayer = Entity.AGENT;
        aLastPlayed = Entity.PLAYER;

        // Immediately go to end of game if someone won from pegging
        if (aPlayer.getScore() >= 61) {
            aCurrentState = State.GAME_OVER;
            notifyEndOfGame();
            return;
        }

        // If the sum of values currently in the peg is 31 and someone still
        // has cards, this pegging sequence is done
        if (Utilities.sum(aPeg) == 31
                && (aPlayer.getCurrentHand().size() != 0 || aAgent.getCurrentHand().size() != 0)) {
            aCurrentState = State.DONE_PEGGING;
            // The agent message is empty because the agent has not played in this step.
            notifyDonePegging(lPlayerPeggingMessage, "", new HashSet<Card>());
            return;
        }

        // If the agent can play, it plays one card onto the peg.
        Set<Card> lAgentPlayable = findPlayableCards(aAgent.getCurrentHand());
        // The agent plays only when at least one of its cards fits under 31. Otherwise the turn
        // goes back to the player.
        if (lAgentPlayable.size() > 0) {
            // Agent plays a card
            Card lAgentChoice = aAgent.peg(aPeg);
            lAgentChoice.flip();
            aPeg.add(lAgentChoice);

            // Score points from pegging
            int lAgentPeggingBonus = aPeggingScoreCalculator.peggingBonus(aPeg);
            lAgentPeggingMessage = aPeggingScoreCalculator.peggingMessage(aPeg);
            aAgent.updateScore(lAgentPeggingBonus);

            aNextPlayer = GameModel.Entity.PLAYER;
            aLastPlayed = GameModel.Entity.AGENT;

            // Immediately go to end of game if someone won from pegging
            if (aAgent.getScore() >= 61) {
                aCurrentState = State.GAME_OVER;
                notifyEndOfGame();
                return;
            }

            if (Utilities.sum(aPeg) == 31
                    && (aPlayer.getCurrentHand().size() != 0 || aAgent.getCurrentHand().size() != 0)) {
                aCurrentState = State.DONE_PEGGING;
                notifyDonePegging(lPlayerPeggingMessage, lAgentPeggingMessage, new HashSet<Card>());
                return;
            }
        } else {
            aNextPlayer = GameModel.Entity.PLAYER;
        }

        // This is computed after the agent's move, because the agent's card reduces the room left.
        Set<Card> lPlayerPlayable = findPlayableCards(aPlayer.getCurrentHand());

        // Both the player and the agent have no cards left to play, so the
        // last card point goes to whoever played the last card during the
        // pegging sequence.
        if (aPlayer.getCurrentHand().size() == 0 && aAgent.getCurrentHand().size() == 0) {
            aCurrentState = State.END_OF_ROUND;
            // No last-card point is given when the peg is exactly 31.
            if (Utilities.sum(aPeg) < 31) {
                if (aLastPlayed == GameModel.Entity.AGENT) {
                    aAgent.updateScore(1);
                    aAgentLastPoint = true;
                    aPlayerLastPoint = false;
                    if (aAgent.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        notifyEndOfGame();
                        return;
                    }
                } else {
                    aPlayer.updateScore(1);
                    aAgentLastPoint = false;
                    aPlayerLastPoint = true;
                    if (aPlayer.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        notifyEndOfGame();
                        return;
                    }
                }
            }

            // Score points
            updateScores();

            /*
             * Immediately go to the end of game state if someone won from the
             * round. If both the dealer and the non-dealer reach 61, the
             * non-dealer is checked first.
             */
            if (aDealer == GameModel.Entity.AGENT) {
                if (aPlayer.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                } else if (aAgent.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                }

            } else {
                if (aAgent.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                } else if (aPlayer.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                }
            }

            // Send end of round message to listeners
            notifyEndOfRound();
            return;

            // Neither the player nor the agent can play a card:
        } else if (lPlayerPlayable.size() == 0 && lAgentPlayable.size() == 0) {
            // The agent still holds cards: award the last card point and let
            // the agent lead the next sequence.
            if (aAgent.getCurrentHand().size() > 0) {
                // The agent still holds cards it cannot play, so the sequence ends and the agent
                // leads the next one.
                aCurrentState = State.DONE_PEGGING;
                aNextPlayer = GameModel.Entity.AGENT;
                if (Utilities.sum(aPeg) < 31) {
                    if (aLastPlayed == GameModel.Entity.AGENT) {
                        aAgent.updateScore(1);
                        aAgentLastPoint = true;
                        aPlayerLastPoint = false;
                        if (aAgent.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    } else {
                        aPlayer.updateScore(1);
                        aAgentLastPoint = false;
                        aPlayerLastPoint = true;
                        if (aPlayer.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    }
                }

                notifyDonePegging(lPlayerPeggingMessage, lAgentPeggingMessage, new HashSet<Card>());
                return;
            }

            // Otherwise, the agent is out of cards and the player cannot play.
            aCurrentState = State.DONE_PEGGING;
            if (Utilities.sum(aPeg) < 31) {
                if (aLastPlayed == GameModel.Entity.AGENT) {
                    aAgent.updateScore(1);
                    aAgentLastPoint = true;
                    aPlayerLastPoint = false;
                    if (aAgent.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        notifyEndOfGame();
                        return;
                    }
                } else {
                    aPlayer.updateScore(1);
                    aAgentLastPoint = false;
                    aPlayerLastPoint = true;
                    if (aPlayer.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        notifyEndOfGame();
                        return;
                    }
                }
            }

            notifyDonePegging(lPlayerPeggingMessage, lAgentPeggingMessage, new HashSet<Card>());
            return;
            // At least one of them can still play:
        } else {
            // The player either has a playable card or has no cards to play
            // (which means he/she must pass)
            if (lPlayerPlayable.size() == 0) {
                // The player holds no card that fits, so the client must call pass() before play
                // continues.
                aCurrentState = State.PASS;
                notifyPegged(lPlayerPeggingMessage, lAgentPeggingMessage, new HashSet<Card>(), false);
                return;
            } else {
                notifyPegged(lPlayerPeggingMessage, lAgentPeggingMessage, lPlayerPlayable,
                        findPlayableCards(aAgent.getCurrentHand()).size() == 0);
                return;
            }
        }
    }

    /**
     * Start the next sequence of pegging after the previous one ended.
     */
    public void startFollowupPeg() {

        // Only allowed in DONE_PEGGING state, otherwise, noop.
        if (aCurrentState != State.DONE_PEGGING) {
            return;
        }

        // Clear any remaining cards and start new pegging sequence
        aPeg.clear();
        aPlayerLastPoint = false;
        aAgentLastPoint = false;
        aCurrentState = State.PEGGING;

        // If the player cannot play, they must pass.
        if (findPlayableCards(aPlayer.getCurrentHand()).size() == 0 || aPlayer.getCurrentHand().size() == 0) {
            aCurrentState = State.PASS;
        }
        // If the agent has cards left in their hand and they get to go next
        if (aAgent.getCurrentHand().size() != 0 && aNextPlayer == Entity.AGENT) {
            // Agent plays a card
            Card card = aAgent.peg(aPeg);
            card.flip();
            aPeg.add(card);
            aNextPlayer = Entity.PLAYER;
            aLastPlayed = Entity.AGENT;
        }

        // If the agent and the player have both run out of cards, then the
        // round is over
        if (aAgent.getCurrentHand().size() == 0 && aPlayer.getCurrentHand().size() == 0) {
            aCurrentState = State.END_OF_ROUND;
            // The agent led its last card: 1 for last
            aAgent.updateScore(1);
            aAgentLastPoint = true;
            if (aAgent.getScore() >= 61) {
                aCurrentState = State.GAME_OVER;
                notifyEndOfGame();
                return;
            }
            updateScores();

            // Immediately end the game if someone has won
            if (aPlayer.getScore() >= 61) {
                aCurrentState = State.GAME_OVER;
                aGameOverFromRoundEnded = true;
                notifyEndOfGame();
                return;
            } else if (aAgent.getScore() >= 61) {
                aCurrentState = State.GAME_OVER;
                aGameOverFromRoundEnded = true;
                notifyEndOfGame();
                return;
            }

            notifyEndOfRound();
            return;
        }

        // Notify listeners that the peg has been reset
        notifyPegReset();
    }

    /**
     * Pass.
     */
    public void pass() {
        // Only allowed in PASS state, otherwise noop
        if (aCurrentState != State.PASS) {
            return;
        }

        String lAgentPeggingMessage = "";

        // If the agent can play, it plays one card onto the peg.
        Set<Card> lAgentPlayable = findPlayableCards(aAgent.getCurrentHand());
        if (lAgentPlayable.size() > 0) {
            // Agent plays a card
            Card lAgentChoice = aAgent.peg(aPeg);
            lAgentChoice.flip();
            aPeg.add(lAgentChoice);

            // Score points
            int lAgentPeggingBonus = aPeggingScoreCalculator.peggingBonus(aPeg);
            lAgentPeggingMessage = aPeggingScoreCalculator.peggingMessage(aPeg);
            aAgent.updateScore(lAgentPeggingBonus);
            aLastPlayed = Entity.AGENT;

            if (aAgent.getScore() >= 61) {
                aCurrentState = State.GAME_OVER;
                notifyEndOfGame();
                return;
            }

            // The agent played a card such that the sum of the values in the
            // peg is 31.
            if (Utilities.sum(aPeg) == 31) {
                // If both the player and the agent have no cards left in their
                // hands, then the round is over. Otherwise, this pegging
                // sequence is done.
                if (aAgent.getCurrentHand().size() == 0 && aPlayer.getCurrentHand().size() == 0) {
                    // Both hands are empty at exactly 31, so the round ends with no extra
                    // last-card point.
                    aCurrentState = GameModel.State.END_OF_ROUND;
                    updateScores();

                    if (aPlayer.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        aGameOverFromRoundEnded = true;
                        notifyEndOfGame();
                        return;
                    } else if (aAgent.getScore() >= 61) {
                        aCurrentState = State.GAME_OVER;
                        aGameOverFromRoundEnded = true;
                        notifyEndOfGame();
                        return;
                    }

                    notifyEndOfRound();
                } else {
                    aCurrentState = State.DONE_PEGGING;
                    notifyDonePegging("", lAgentPeggingMessage, new HashSet<Card>());
                }
                return;
            }

            // If both hands are now empty, the round is over.
            if (aPlayer.getCurrentHand().size() == 0 && aAgent.getCurrentHand().size() == 0) {
                aCurrentState = State.END_OF_ROUND;
                // The 31 case returned above and aLastPlayed was set to AGENT when the agent
                // played, so the agent takes the last-card point here.
                if (Utilities.sum(aPeg) < 31) {
                    if (aLastPlayed == GameModel.Entity.AGENT) {
                        aAgent.updateScore(1);
                        aAgentLastPoint = true;
                        aPlayerLastPoint = false;
                        aNextPlayer = Entity.PLAYER;
                        if (aAgent.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    } else {
                        aPlayer.updateScore(1);
                        aAgentLastPoint = false;
                        aPlayerLastPoint = true;
                        aNextPlayer = Entity.AGENT;
                        if (aPlayer.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    }
                }

                // Score points
                updateScores();

                // Immediately go to the end of game state if someone won from
                // the round.
                if (aPlayer.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                } else if (aAgent.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    aGameOverFromRoundEnded = true;
                    notifyEndOfGame();
                    return;
                }

                notifyEndOfRound();
                return;
            }

            // The player still holds cards and the agent can play no more, so
            // this pegging sequence ends and the last card point is awarded.
            if (aPlayer.getCurrentHand().size() > 0 && findPlayableCards(aAgent.getCurrentHand()).size() == 0) {
                aCurrentState = State.DONE_PEGGING;
                aNextPlayer = Entity.PLAYER;
                // aLastPlayed is set to AGENT just above, so the last-card point in this block
                // goes to the agent and the player leads the next sequence.
                aLastPlayed = Entity.AGENT;
                if (Utilities.sum(aPeg) < 31) {
                    if (aLastPlayed == GameModel.Entity.AGENT) {
                        aAgent.updateScore(1);
                        aAgentLastPoint = true;
                        aPlayerLastPoint = false;
                        if (aAgent.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    } else {
                        aPlayer.updateScore(1);
                        aAgentLastPoint = false;
                        aPlayerLastPoint = true;
                        if (aPlayer.getScore() >= 61) {
                            aCurrentState = State.GAME_OVER;
                            notifyEndOfGame();
                            return;
                        }
                    }
                }

                notifyDonePegging("", lAgentPeggingMessage, new HashSet<Card>());
                return;
            }

            // The state stays PASS. The peg sum only grows within a sequence, so a card the player
            // could not play before still cannot be played, and the next pass() call lets the
            // agent play again.
            notifyPassed(lAgentPeggingMessage);
            return;
        }

        // The agent cannot play either, so this pegging sequence ends with the
        // last card point
        aCurrentState = State.DONE_PEGGING;
        if (Utilities.sum(aPeg) < 31) {
            if (aLastPlayed == GameModel.Entity.AGENT) {
                aAgent.updateScore(1);
                aAgentLastPoint = true;
                aPlayerLastPoint = false;
                if (aAgent.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    notifyEndOfGame();
                    return;
                }
            } else {
                aPlayer.updateScore(1);
                aAgentLastPoint = false;
                aPlayerLastPoint = true;
                if (aPlayer.getScore() >= 61) {
                    aCurrentState = State.GAME_OVER;
                    notifyEndOfGame();
                    return;
                }
            }
        }

        notifyDonePegging("", lAgentPeggingMessage, new HashSet<Card>());
    }

    /**
     * Send initialized message to clients.
     *
     * @param pPlayerDraw The card drawn by the player.
     * @param pAgentDraw  The card drawn by the agent.
     */
    private void notifyInitialized(final Card pPlayerDraw, final Card pAgentDraw) {
        // Send the message to all of the clients
        for (IClient client : aClients) {
            // Each client gets its own message object, and its getters read the model when called.
            client.gameInitialized(new IGameInitialized() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public Card getPlayerDraw() {
                    return pPlayerDraw;
                }

                @Override
                public Card getAgentDraw() {
                    return pAgentDraw;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

            });
        }
    }

    /**
     * Send updated game state to clients.
     */
    private void notifyRoundReady() {
        for (IClient client : aClients) {
            client.roundReady(new IRoundReady() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

            });
        }
    }

    /**
     * Send game state and notify that crib is formed.
     *
     * @param pStarter The starter card dealt off the top of the deck.
     */
    private void notifyCribFormed(final Card pStarter) {
        for (IClient client : aClients) {
            client.cribFormed(new ICribFormed() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public Card getStarter() {
                    return pStarter;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

                @Override
                public boolean gotHeels() {
                    return aHeels;
                }

            });
        }
    }

    /**
     * Send peg update to clients.
     *
     * @param pPlayerMessage  The player's previous message.
     * @param pAgentMessage   The agent's previous message.
     * @param pPlayerPlayable The cards currently playable by the player.
     * @param pAgentPass      Whether the agent must pass.
     */
    private void notifyPegged(final String pPlayerMessage, final String pAgentMessage,
            final Set<Card> pPlayerPlayable, final boolean pAgentPass) {
        for (IClient client : aClients) {
            client.pegged(createPegState(pPlayerMessage, pAgentMessage, pPlayerPlayable, pAgentPass));
        }
    }

    /**
     * Send end of pegging update to clients.
     *
     * @param pPlayerMessage  The player's previous message.
     * @param pAgentMessage   The agent's previous message.
     * @param pPlayerPlayable The cards currently playable by the player.
     */
    private void notifyDonePegging(final String pPlayerMessage, final String pAgentMessage,
            final Set<Card> pPlayerPlayable) {
        for (IClient client : aClients) {
            client.donePegging(createPegState(pPlayerMessage, pAgentMessage, pPlayerPlayable, true));
        }
    }

    /**
     * Notify clients that the peg has been reset.
     */
    private void notifyPegReset() {
        for (IClient client : aClients) {
            client.pegReset(new IPeg() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public Card getStarter() {
                    return aStarter;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

                @Override
                public String getPlayerPeggingMessage() {
                    return "";
                }

                @Override
                public String getAgentPeggingMessage() {
                    return "";
                }

                @Override
                public boolean playerMustPass() {
                    // Here must-pass means an empty hand, not an empty playable set.
                    return aPlayer.getCurrentHand().size() == 0;
                }

                @Override
                public boolean agentMustPass() {
                    return aAgent.getCurrentHand().size() == 0;
                }

                @Override
                public Set<Card> getPlayerPlayableCards() {
                    // This offers the whole current hand, not the result of findPlayableCards.
                    return aPlayer.getCurrentHand();
                }

                @Override
                public boolean playerGotLastPoint() {
                    return aPlayerLastPoint;
                }

                @Override
                public boolean agentGotLastPoint() {
                    return aAgentLastPoint;
                }

            });
        }
    }

    /**
     * Notify clients that player has passed.
     *
     * @param pAgentMessage The agent's pegging message after the player passed.
     */
    private void notifyPassed(final String pAgentMessage) {
        for (IClient client : aClients) {
            client.passed(new IPeg() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public Card getStarter() {
                    return aStarter;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

                @Override
                public String getPlayerPeggingMessage() {
                    return "";
                }

                @Override
                public String getAgentPeggingMessage() {
                    // The agent's message is recomputed from the peg when it played last.
                    if (aLastPlayed == GameModel.Entity.AGENT) {
                        return aPeggingScoreCalculator.peggingMessage(aPeg);
                    }
                    return pAgentMessage;
                }

                @Override
                public boolean playerMustPass() {
                    // These flags are fixed because notifyPassed is only sent while the player
                    // stays in PASS.
                    return true;
                }

                @Override
                public boolean agentMustPass() {
                    return false;
                }

                @Override
                public Set<Card> getPlayerPlayableCards() {
                    return new HashSet<Card>();
                }

                @Override
                public boolean playerGotLastPoint() {
                    return aPlayerLastPoint;
                }

                @Override
                public boolean agentGotLastPoint() {
                    return aAgentLastPoint;
                }

            });
        }
    }

    /**
     * Send end of round message to clients.
     */
    private void notifyEndOfRound() {
        for (IClient client : aClients) {
            client.roundEnded(new IEndOfRound() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public Card getStarter() {
                    return aStarter;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

                @Override
                public List<String> getPlayerDetails() {
                    // Details are recomputed on each call from the original hand and the starter,
                    // so they match the points updateScores added.
                    return aHandScoreCalculator
                            .calculateScore(aStarter, aPlayer.getOriginalHand(), false).getDetails();
                }

                @Override
                public List<String> getAgentDetails() {
                    return aHandScoreCalculator.calculateScore(aStarter, aAgent.getOriginalHand(), false)
                            .getDetails();
                }

                @Override
                public List<String> getCribDetails() {
                    return aHandScoreCalculator.calculateScore(aStarter, aCrib, true).getDetails();
                }

                @Override
                public boolean playerGotLastPoint() {
                    return aPlayerLastPoint;
                }

                @Override
                public boolean agentGotLastPoint() {
                    return aAgentLastPoint;
                }

            });
        }
    }

    /**
     * Send game over message to clients.
     */
    private void notifyEndOfGame() {
        for (IClient client : aClients) {
            client.gameOver(new IGameOver() {

                @Override
                public IParticipant getPlayer() {
                    return aPlayer;
                }

                @Override
                public IParticipant getAgent() {
                    return aAgent;
                }

                @Override
                public Difficulty getDifficulty() {
                    return aDifficulty;
                }

                @Override
                public Set<Card> getCrib() {
                    return new HashSet<Card>(aCrib);
                }

                @Override
                public List<Card> getPeg() {
                    return new ArrayList<Card>(aPeg);
                }

                @Override
                public IParticipant getWinner() {
                    // This uses the same order as the round-end check in peg(): the non-dealer is
                    // checked first, so it wins if both sides reached 61. Otherwise the dealer is
                    // returned.
                    if (aDealer == GameModel.Entity.AGENT) {
                        if (aPlayer.getScore() >= 61) {
                            return aPlayer;
                        } else {
                            return aAgent;
                        }
                    } else {
                        if (aAgent.getScore() >= 61) {
                            return aAgent;
                        } else {
                            return aPlayer;
                        }
                    }
                }

                @Override
                public List<String> getPlayerDetails() {
                    return aHandScoreCalculator
                            .calculateScore(aStarter, aPlayer.getOriginalHand(), false).getDetails();
                }

                @Override
                public List<String> getAgentDetails() {
                    return aHandScoreCalculator.calculateScore(aStarter, aAgent.getOriginalHand(), false)
                            .getDetails();
                }

                @Override
                public List<String> getCribDetails() {
                    return aHandScoreCalculator.calculateScore(aStarter, aCrib, true).getDetails();
                }

                @Override
                public boolean followsFromEndOfRound() {
                    return aGameOverFromRoundEnded;
                }

                @Override
                public Card getStarter() {
                    return aStarter;
                }

                @Override
                public IParticipant getDealer() {
                    if (aDealer == GameModel.Entity.PLAYER) {
                        return aPlayer;
                    } else {
                        return aAgent;
                    }
                }

            });
        }
    }

    /**
     * @return A set of the cards that can be played given the current pegging
     * situation.
     */
    private Set<Card> findPlayableCards(Set<Card> pHand) {
        // A new set is built on each call, so callers may keep it.
        Set<Card> lPlayable = new HashSet<>();
        // This is the room left under 31 in the current sequence, and a card is playable when its
        // point value fits. Example: a peg sum of 24 gives a limit of 7, so a card worth 7 is
        // playable and one worth 8 is not. At a sum of 31 the limit is 0.
        int lLimit = 31 - Utilities.sum(aPeg);

        for (Card card : pHand) {
            if (card.getPointValue() <= lLimit) {
                lPlayable.add(card);
            }
        }

        return lPlayable;
    }

    /**
     * Calculate scores for both hands and the crib, and add them to the
     * players' scores.
     */
    private void updateScores() {
        // Calculate hands and crib scores
        IScoreResult lPlayerResult = aHandScoreCalculator.calculateScore(aStarter, aPlayer.getOriginalHand(),
                false);
        IScoreResult lAgentResult = aHandScoreCalculator.calculateScore(aStarter, aAgent.getOriginalHand(),
                false);
        // The third argument is true only for the crib.
        IScoreResult lCribResult = aHandScoreCalculator.calculateScore(aStarter, aCrib, true);

        // Update score for player and agent
        aPlayer.updateScore(lPlayerResult.getScore());
        aAgent.updateScore(lAgentResult.getScore());

        // Crib points go to the dealer
        if (aDealer == GameModel.Entity.PLAYER) {
            // Player is dealer:
            aPlayer.updateScore(lCribResult.getScore());
        } else {
            // Agent is dealer:
            aAgent.updateScore(lCribResult.getScore());
        }
    }

    /**
     * @return An object representing the current pegging state.
     */
    private IPeg createPegState(final String pPlayerMessage, final String pAgentMessage,
            final Set<Card> pPlayerPlayable, final boolean pAgentPass) {
        // playerMustPass comes from the size of the playable set. Every DONE_PEGGING notification
        // passes an empty set, so each one reports that the player must pass.
        final boolean lPlayerPass = pPlayerPlayable.size() == 0;
        // The returned object reads the model's fields when its getters are called, not when it is
        // built, so a client that keeps it sees later state. Only the crib and peg are copied, and
        // each call makes a new copy.
        return new IPeg() {

            @Override
            public IParticipant getPlayer() {
                return aPlayer;
            }

            @Override
            public IParticipant getAgent() {
                return aAgent;
            }

            @Override
            public Difficulty getDifficulty() {
                return aDifficulty;
            }

            @Override
            public Set<Card> getCrib() {
                return new HashSet<Card>(aCrib);
            }

            @Override
            public List<Card> getPeg() {
                return new ArrayList<Card>(aPeg);
            }

            @Override
            public Card getStarter() {
                return aStarter;
            }

            @Override
            public IParticipant getDealer() {
                if (aDealer == GameModel.Entity.PLAYER) {
                    return aPlayer;
                } else {
                    return aAgent;
                }
            }

            @Override
            public String getPlayerPeggingMessage() {
                // The side that played last gets a message computed from the current peg. The
                // other side keeps the message passed in, which may be empty.
                if (aLastPlayed == GameModel.Entity.PLAYER) {
                    return aPeggingScoreCalculator.peggingMessage(aPeg);
                } else {
                    return pPlayerMessage;
                }
            }

            @Override
            public String getAgentPeggingMessage() {
                if (aLastPlayed == GameModel.Entity.AGENT) {
                    return aPeggingScoreCalculator.peggingMessage(aPeg);
                } else {
                    return pAgentMessage;
                }
            }

            @Override
            public Set<Card> getPlayerPlayableCards() {
                return pPlayerPlayable;
            }

            @Override
            public boolean playerMustPass() {
                return lPlayerPass;
            }

            @Override
            public boolean agentMustPass() {
                return pAgentPass;
            }

            @Override
            public boolean playerGotLastPoint() {
                return aPlayerLastPoint;
            }

            @Override
            public boolean agentGotLastPoint() {
                return aAgentLastPoint;
            }

        };
    }

    /**
     * Difficulty classes used to select the proper Agent for a game.
     */
    public static enum Difficulty {
									/**
									 * Each value needs a case in the switch in newGame.
									 */
									EASY, MEDIUM,};

    /**
     * Game states used to determine how input is handled (or ignored).
     */
    private static enum State {
								/**
								 * Each public action checks the current state first and ignores
								 * calls made in any other state.
								 */
								START, START_OF_ROUND, PLAY_CRIB, PEGGING, DONE_PEGGING, PASS, END_OF_ROUND, GAME_OVER,};

    /**
     * Used to determine who is dealer, who goes next in
     * the pegging phase, and who played last in the pegging phase.
     */
    private static enum Entity {
								/**
								 * NOBODY holds until newGame sets a dealer and the first card is
								 * pegged.
								 */
								NOBODY, AGENT, PLAYER,};
}
