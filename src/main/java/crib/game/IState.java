package crib.game;

import java.util.List;
import java.util.Set;

import util.Card;

/**
 * The state of the game that the model sends to its clients.
 */
public interface IState {

    /**
     * @return The human player.
     */
    IParticipant getPlayer();

    /**
     * @return The computer opponent.
     */
    IParticipant getAgent();

    /**
     * @return The participant who deals this round.
     */
    IParticipant getDealer();

    /**
     * @return The difficulty of the computer opponent.
     */
    GameModel.Difficulty getDifficulty();

    /**
     * @return The cards in the crib.
     */
    Set<Card> getCrib();

    /**
     * @return The cards of the current pegging sequence, in the order played.
     */
    List<Card> getPeg();
}
