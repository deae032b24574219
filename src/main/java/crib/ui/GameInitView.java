/*
 * Shows the opening screen: each side's portrait and drawn card, a line naming the dealer, and a
 * Start Round button. update(IGameInitialized) fills these from the initial game state. The button
 * runs the NewRoundAction fixed in the constructor, so unlike the finalize views it works even
 * before any update. The IState overload does nothing.
 */
package crib.ui;

import crib.game.GameModel;
import crib.game.IGameInitialized;
import crib.game.IState;
import crib.ui.antialias.AAButton;
import crib.ui.antialias.AALabel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Initial view. Shows the cards drawn by both players and who deals.
 */
class GameInitView extends JPanel implements IStateView, ActionListener {

	private static final String START_ROUND_CMD = "startRound";

	/**
	 * The %s is replaced by plain text substitution in update, not by String.format.
	 */
	private static final String DEALER_ANNOUNCEMENT = "The dealer is %s";

	/**
	 * Fixed for the life of the view. Every press of the button runs this same action.
	 */
	private final NewRoundAction aAction;

	private PlayerPortrait aAIPortrait;
	private PlayerPortrait aHumanPortrait;

	private CardButton aAIDraw;
	private CardButton aHumanDraw;

	private AALabel aDealer;

	private AAButton aStartRound;

	public GameInitView(NewRoundAction pAction) {
		aAction = pAction;
		createView();
	}

	public void createView() {
		setBackground(Settings.UI_COLOR);
		setLayout(new GridBagLayout());

		aAIPortrait = new PlayerPortrait();
		aAIPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));

		aHumanPortrait = new PlayerPortrait();
		aHumanPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));

		aAIDraw = new CardButton();
		aHumanDraw = new CardButton();

		aDealer = new AALabel();
		aDealer.setIcon(GameIcon.INFO);
		aDealer.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
		
		aStartRound = new AAButton("Start Round");
		aStartRound.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
		aStartRound.addActionListener(this);
		aStartRound.setActionCommand(START_ROUND_CMD);

		GridBagConstraints constraint = new GridBagConstraints();

		constraint.gridx = 0;
		constraint.gridy = 0;
		add(aAIPortrait, constraint);

		constraint.gridx = 0;
		constraint.gridy = 2;
		add(aHumanPortrait, constraint);

		constraint.gridx = 1;
		constraint.gridy = 0;
		// The drawn cards get weight 1.0 so they absorb extra space. The weights are reset to 0
		// before the dealer label so the later cells do not.
		constraint.weightx = 1.0;
		constraint.weighty = 1.0;
		add(aAIDraw, constraint);

		constraint.gridx = 1;
		constraint.gridy = 2;
		add(aHumanDraw, constraint);

		constraint.gridx = 1;
		constraint.gridy = 1;
		constraint.weightx = 0.0;
		constraint.weighty = 0.0;
		add(aDealer, constraint);

		constraint.gridx = 2;
		constraint.gridy = 1;
		// This button is not kept in a field, so update never sets a card on it.
		add(new CardButton(), constraint);

		constraint.gridx = 2;
		constraint.gridy = 2;
		add(aStartRound, constraint);

	}

	/**
	 * Generic state updates are ignored by this view.
	 */

	public void update(IState pState) {

	}

	public void update(IGameInitialized pState) {

		aAIPortrait.setName(pState.getAgent().getName());
		aAIPortrait.setAvatar((pState.getDifficulty() == GameModel.Difficulty.EASY) ? GameIcon.EASY_SMALL
				: GameIcon.MEDIUM_SMALL);

		aHumanPortrait.setName(pState.getPlayer().getName());
		aHumanPortrait.setAvatar(GameIcon.PERSON_SMALL);

		aAIDraw.setCard(pState.getAgentDraw());
		aHumanDraw.setCard(pState.getPlayerDraw());

		// For a dealer whose getName returns "Computer", the label reads "The dealer is Computer".
		aDealer.setText(DEALER_ANNOUNCEMENT.replace("%s", pState.getDealer()
				.getName()));
		
		// Identity comparison decides which portrait gets the dealer mark.
		if (pState.getAgent() == pState.getDealer()) {
			aAIPortrait.setDealer(true);
		} else {
			aHumanPortrait.setDealer(true);
		}

	}

	/**
	 * Press the start button to begin the round.
	 */

	public void actionPerformed(ActionEvent e) {
		// Ignores the event details and starts the round through the stored action.
		aAction.run();
	}

}
