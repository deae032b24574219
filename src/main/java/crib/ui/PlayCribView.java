package crib.ui;

import crib.game.IRoundReady;

import java.awt.event.ActionEvent;
import java.util.List;

import util.Card;

/**
 * View where the player picks two cards for the crib.
 */
class PlayCribView extends TableView {

	private final PlayCribAction aAction;

	/**
	 * Creates the view.
	 * @param pAction The action that plays two cards into the crib.
	 */
	public PlayCribView(PlayCribAction pAction) {
		super(2, GameIcon.INFO, "", "Play to crib");
		aAction = pAction;
	}

	/**
	 * Shows the dealt hands and whose crib it is.
	 * @param pState The state of the new round.
	 */
	public void update(IRoundReady pState) {
		updatePlayers(pState, pState.getPlayer().getCurrentHand());
		aInstruction.setText("Please select 2 cards for "
				+ ((pState.getDealer() == pState.getPlayer()) ? "your crib" : "his crib"));
	}

	/**
	 * Plays the two picked cards into the crib; does nothing until two are picked.
	 */
	public void actionPerformed(ActionEvent e) {
		List<Card> cards = aHand.getSelectedCards();
		if (cards.size() == 2) {
			aAction.run(cards.get(0), cards.get(1));
		}
	}
}
