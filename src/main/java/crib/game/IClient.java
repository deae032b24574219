package crib.game;

/**
 * A listener that the model notifies of every change of the game state.
 */
public interface IClient {

    /**
     * A new game has started and the dealer is chosen.
     *
     * @param pState The state of the new game.
     */
    public void gameInitialized(IGameInitialized pState);

    /**
     * The cards of a new round are dealt.
     *
     * @param pState The state of the round.
     */
    public void roundReady(IRoundReady pState);

    /**
     * The crib is formed and the starter cut.
     *
     * @param pState The state after the crib is formed.
     */
    public void cribFormed(ICribFormed pState);

    /**
     * The player pegged a card and the agent answered.
     *
     * @param pState The state after pegging.
     */
    public void pegged(IPeg pState);

    /**
     * The player passed and the agent played on.
     *
     * @param pState The state after the pass.
     */
    public void passed(IPeg pState);

    /**
     * The pegging sequence is over.
     *
     * @param pState The state at the end of the sequence.
     */
    public void donePegging(IPeg pState);

    /**
     * A new pegging sequence has started.
     *
     * @param pState The state of the new sequence.
     */
    public void pegReset(IPeg pState);

    /**
     * The round is over and the hands are counted.
     *
     * @param pState The state at the end of the round.
     */
    public void roundEnded(IEndOfRound pState);

    /**
     * A participant reached 61.
     *
     * @param pState The state at the end of the game.
     */
    public void gameOver(IGameOver pState);
}
