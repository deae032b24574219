package crib.ui;

import crib.game.IState;

/**
 * Views that are updated with some state data from the model.
 */
interface IStateView
{
	/**
	 * Update the view according to the current state of the game as passed
	 * to this method.
	 * @param pState The current state of the game.
	 */
	public void update(IState pState);
}
