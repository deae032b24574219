package crib.ui;

import crib.game.GameModel;

import util.IArity0;

/**
 * A common action for starting new rounds.
 */
class NewRoundAction implements IArity0
{
	//external
	private GameModel aGameModel;
	
	public NewRoundAction(GameModel pModel)
	{
		aGameModel = pModel;
	}
	
	/**
	 * Each run asks the shared model for another round.
	 */
	public void run()
	{
		aGameModel.startRound();	
	}	
}
