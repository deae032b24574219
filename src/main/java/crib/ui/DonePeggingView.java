package crib.ui;

import java.awt.event.ActionEvent;

/**
 * View that shows the finished pegging sequence.
 */
class DonePeggingView extends TableView {

	private final ResetPegAction aAction;

	/**
	 * Creates the view.
	 * @param pAction The action that starts the next sequence.
	 */
	public DonePeggingView(ResetPegAction pAction) {
		super(0, GameIcon.INFO, "This sequence is over.", "Continue");
		aAction = pAction;
	}

	/**
	 * Starts the next pegging sequence.
	 */
	public void actionPerformed(ActionEvent e) {
		aAction.run();
	}
}
