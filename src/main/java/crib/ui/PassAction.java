package crib.ui;

import crib.game.GameModel;

import util.IArity0;

/**
 * A common action for passing during pegging.
 */
class PassAction implements IArity0
{
	//external
	private GameModel aGameModel;
	
	/**
	 * Constructor.
	 */
	public PassAction(GameModel pModel)
	{
		aGameModel = pModel;
	}
	
	/**
	 * Runs the action.
	 */
	public void run()
	{
		// Each run passes once on the model; nothing is checked here.
		aGameModel.pass();
	}
}
