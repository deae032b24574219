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
    public IParticipant getPlayer();

    /**
     * @return The computer opponent.
     */
    public IParticipant getAgent();

    /**
     * @return The participant who deals this round.
     */
    public IParticipant getDealer();

    /**
     * @return The difficulty of the computer opponent.
     */
    public GameModel.Difficulty getDifficulty();

    /**
     * @return The cards in the crib.
     */
    public Set<Card> getCrib();

    /**
     * @return The cards of the current pegging sequence, in the order played.
     */
    public List<Card> getPeg();
}
