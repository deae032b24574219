package crib.ui;

import crib.game.GameModel;

import util.Card;
import util.IArity2;

/**
 * A common action for playing two cards into the crib.
 */
class PlayCribAction implements IArity2<Card, Card>
{
	//external
	private GameModel aGameModel;
	
	/**
	 * Constructor.
	 */
	public PlayCribAction(GameModel pModel)
	{
		aGameModel = pModel;
	}
	
	/**
	 * Runs the action.
	 */
	public void run(Card pFirst, Card pSecond)
	{
		aGameModel.playCrib(pFirst, pSecond);
	}
}
