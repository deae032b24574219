package crib.ui;

import crib.game.ICribFormed;

import java.awt.event.ActionEvent;
import java.util.List;

import util.Card;

/**
 * View where the player picks a card to play onto the peg.
 */
class PeggingView extends TableView {

	private final PegAction aAction;

	/**
	 * Creates the view.
	 * @param pAction The action that plays a card onto the peg.
	 */
	public PeggingView(PegAction pAction) {
		super(1, GameIcon.INFO, "Please select 1 card for the peg", "Play card");
		aAction = pAction;
	}

	/**
	 * Shows the table once the crib is formed, with the dealer's 2 for his heels.
	 * @param pState The state after the crib is formed.
	 */
	public void update(ICribFormed pState) {
		updatePlayers(pState, pState.getPlayer().getCurrentHand());
		String heels = pState.gotHeels() ? "2 for his heels" : "";
		boolean playerDeals = pState.getDealer() == pState.getPlayer();
		updatePeg(pState, pState.getStarter(), playerDeals ? heels : "", playerDeals ? "" : heels, false, false);
	}

	/**
	 * Plays the picked card; does nothing while none is picked.
	 */
	public void actionPerformed(ActionEvent e) {
		List<Card> cards = aHand.getSelectedCards();
		if (cards.size() == 1) {
			aAction.run(cards.get(0));
		}
	}
}
