package crib.game;

/**
 * The state of a round whose cards are dealt, before the crib is formed.
 */
public interface IRoundReady extends IState {
}
