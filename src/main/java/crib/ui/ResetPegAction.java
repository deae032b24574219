/*
 * When run, calls startFollowupPeg on the model given at construction.
 */
package crib.ui;

import crib.game.GameModel;

import util.IArity0;

class ResetPegAction implements IArity0
{
    private GameModel aGameModel;

    public ResetPegAction(GameModel pModel)
    {
        aGameModel = pModel;
    }

    public void run()
    {
        aGameModel.startFollowupPeg();
    }

}
