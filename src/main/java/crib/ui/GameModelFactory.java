package crib.ui;

import crib.game.GameModel;

/**
 * Used to create model tokens for Game models
 */
class GameModelFactory {

	/**
	 * Fresh start action.
	 */
	public static NewGameAction getNewGameAction(GameModel pModel) {
		// Each call returns a new action bound to the given model. Nothing is shared or cached
		// between calls.
		return new NewGameAction(pModel);
	}

	/**
	 * Start the round.
	 */
	public static NewRoundAction getStartRoundAction(GameModel pModel) {
		return new NewRoundAction(pModel);
	}

	/**
	 * Play the crib.
	 */
	public static PlayCribAction getPlayCribAction(GameModel pModel) {
		return new PlayCribAction(pModel);
	}

	/**
	 * Place a card on the peg.
	 */
	public static PegAction getPegAction(GameModel pModel) {
		return new PegAction(pModel);
	}

	/**
	 * Pass your turn during pegging.
	 */
	public static PassAction getPassAction(GameModel pModel) {
		return new PassAction(pModel);
	}

	/**
	 * Reset the peg.
	 */
	public static ResetPegAction getResetPegAction(GameModel pModel) {
		return new ResetPegAction(pModel);
	}
}
