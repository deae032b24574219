package crib.ui;

import java.awt.event.ActionEvent;

/**
 * View where the player, who cannot play a card, says Go.
 */
class PassView extends TableView {

	private final PassAction aAction;

	/**
	 * Creates the view.
	 * @param pAction The action that passes.
	 */
	public PassView(PassAction pAction) {
		super(0, GameIcon.PASS, "You cannot play a card.", "Go");
		aAction = pAction;
	}

	/**
	 * Passes, so that the opponent plays on.
	 */
	public void actionPerformed(ActionEvent e) {
		aAction.run();
	}
}
