/*
 * Adapts the game model to a three-argument action, so a caller holding only the action can start
 * a new game with player name, agent name and difficulty.
 */
package crib.ui;

import crib.game.GameModel;

import util.IArity3;

/**
 * Common action for the new game.
 */
class NewGameAction implements IArity3<String, String, GameModel.Difficulty>
{
	//external
	private GameModel aGameModel;
	
	public NewGameAction(GameModel pModel)
	{
		aGameModel = pModel;
	}
	
	public void run(String pPlayerName, String pAgentName, GameModel.Difficulty pDifficulty)
	{
		aGameModel.newGame(pPlayerName, pAgentName, pDifficulty);	
	}
}
