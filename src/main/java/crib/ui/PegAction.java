package crib.ui;

import crib.game.GameModel;

import util.Card;
import util.IArity1;

/**
 * A common action for playing a card onto the peg.
 */
class PegAction implements IArity1<Card>
{
	//external
	private GameModel aGameModel;
	
	/**
	 * Constructor.
	 */
	public PegAction(GameModel pModel)
	{
		aGameModel = pModel;
	}
	
	/**
	 * Runs the action.
	 */
	public void run(Card pCard)
	{
		aGameModel.peg(pCard);
	}
}
