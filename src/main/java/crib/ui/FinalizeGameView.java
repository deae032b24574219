/*
 * Builds and refreshes the game-over screen: both portraits, both hands, the peg cards with their
 * total, the crib, the starter card, the pegging messages and one button, all placed on a grid
 * once in the constructor. update(IPeg, boolean, GUICommand) copies every value from a
 * pegging-state snapshot into those widgets and keeps the command it is given. Pressing the button
 * runs that stored command, so update must be called before the button is used. The IState
 * overload does nothing.
 */
package crib.ui;

import crib.game.GameModel;
import crib.game.IPeg;
import crib.game.IState;
import crib.ui.antialias.AAButton;
import crib.ui.antialias.AALabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Utilities;

/**
 * View which presents the end of game screen
 */
class FinalizeGameView extends JPanel implements IStateView, ActionListener {

	/**
	 * Set as the button's action command, but actionPerformed never reads it: any event from the
	 * button runs the stored command.
	 */
	private static final String FINALIZE_GAME_CMD = "finalizeGame";
	
	/**
	 * Replaced on every update call and null until the first one, which is why the button depends
	 * on update having run.
	 */
	private GUICommand aCommand;

	private PlayerPortrait aAIPortrait;
	private PlayerPortrait aHumanPortrait;

	private StaticCards aCrib;
	private StaticCards aPeg;
	private StaticCards aAIHand;
	private StaticCards aHumanHand;

	private AAButton aSeeScores;
	private CardButton aStarter;
	
	private AALabel aPegValue;
	private AALabel aPlayerPegMessage;
	private AALabel aAgentPegMessage;

	private AALabel aInstruction;

	private AALabel aPointForLastAgent;
	private AALabel aPointForLastPlayer;

	public FinalizeGameView() {
		createView();
	}

	private void createView() {
		setBackground(Settings.UI_COLOR);
		setLayout(new GridBagLayout());

		aAIPortrait = new PlayerPortrait();
		aAIPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));

		aHumanPortrait = new PlayerPortrait();
		aHumanPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));

		// The crib stacks vertically and the peg horizontally; the false flag goes to StackLayout
		// unchanged.
		aCrib = new StaticCards(new StackLayout(Orientation.VERTICAL, Settings.CARD_STACK_OFFSET,
				false));
		aPeg = new StaticCards(new StackLayout(Orientation.HORIZONTAL, Settings.CARD_STACK_OFFSET,
				false));

		// The true flag makes FlatLayout sort each hand by card order before laying it out.
		aAIHand = new StaticCards(new FlatLayout(Orientation.HORIZONTAL, Settings.CARD_FLAT_PADDING,
				true));
		aHumanHand = new StaticCards(new FlatLayout(Orientation.HORIZONTAL, Settings.CARD_FLAT_PADDING,
				true));

		aSeeScores = new AAButton();
		aSeeScores.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
		aSeeScores.addActionListener(this);
		aSeeScores.setActionCommand(FINALIZE_GAME_CMD);

		aStarter = new CardButton();

		aPegValue = new AALabel();
		aPegValue.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
		aPegValue.setIcon(GameIcon.INFO);

		aInstruction = new AALabel(GameIcon.END_OF_ROUND, "Game Over!");
		aInstruction.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
		
		aPlayerPegMessage = new AALabel();
		aPlayerPegMessage.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));

		aAgentPegMessage = new AALabel();
		aAgentPegMessage.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
		
		aPointForLastAgent = new AALabel();
		aPointForLastAgent.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
		aPointForLastAgent.setIcon(GameIcon.SCORE);
		
		aPointForLastPlayer = new AALabel();
		aPointForLastPlayer.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
		aPointForLastPlayer.setIcon(GameIcon.SCORE);

		// This one constraints object is reused for every add, so gridx and gridy are set again
		// before each call. The weights set further down are never reset, so every component added
		// after the AI hand also gets weight 1.0.
		GridBagConstraints constraint = new GridBagConstraints();

		constraint.gridx = 0;
		constraint.gridy = 0;
		add(Box.createRigidArea(new Dimension(0, Settings.GUI_EXTRA_TOP_PADDING)));
		
		// Rows from top: 1 is the AI side, 2 the AI messages, 3 the peg row, 4 the player
		// messages, 5 the instruction and button, 6 the human side. Columns: 0 holds the portraits
		// and peg value, 1 the hands and messages, 2 the starter and button, 3 the crib.
		constraint.gridx = 0;
		constraint.gridy = 1;
		add(aAIPortrait, constraint);
		
		constraint.gridx = 0;
		constraint.gridy = 6;
		add(aHumanPortrait, constraint);

		constraint.gridx = 1;
		constraint.gridy = 1;
		constraint.weightx = 1.0;
		constraint.weighty = 1.0;
		add(aAIHand, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 6;
		add(aHumanHand, constraint);
		
		constraint.gridx = 0;
		constraint.gridy = 3;
		add(aPegValue, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 2;
		JPanel agentMessages = new JPanel();
		agentMessages.setBackground(Settings.UI_COLOR);
		agentMessages.setLayout(new BoxLayout(agentMessages, BoxLayout.Y_AXIS));
		// BoxLayout places children only in the order they are added, top to bottom, so the grid
		// constraint passed here has no effect inside the small panel.
		agentMessages.add(aAgentPegMessage, constraint);
		agentMessages.add(aPointForLastAgent,constraint);
		add(agentMessages, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 3;
		add(aPeg, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 4;
		JPanel playerMessages = new JPanel();
		playerMessages.setBackground(Settings.UI_COLOR);
		playerMessages.setLayout(new BoxLayout(playerMessages, BoxLayout.Y_AXIS));
		playerMessages.add(aPlayerPegMessage, constraint);
		playerMessages.add(aPointForLastPlayer,constraint);
		add(playerMessages, constraint);
		
		constraint.gridx = 1;
		constraint.gridy = 5;
		add(aInstruction, constraint);
		

		constraint.gridx = 2;
		constraint.gridy = 3;
		add(aStarter, constraint);

		constraint.gridx = 2;
		constraint.gridy = 5;
		add(aSeeScores, constraint);

		constraint.gridx = 3;
		constraint.gridy = 3;
		add(aCrib, constraint);
	} 
	
	/**
	 * Generic state updates are ignored by this view.
	 */

	public void update(IState pState) { 
		
	}
	
	/**
	 * Safe to call repeatedly. Each label is explicitly shown or hidden, so text from a previous
	 * call cannot linger.
	 */
	public void update(IPeg pState, boolean pFromEndOfRound, GUICommand pCommand) {
		
		aCommand = pCommand;

		aAIPortrait.setName(pState.getAgent().getName());
		aAIPortrait.setAvatar((pState.getDifficulty() == GameModel.Difficulty.EASY) ? GameIcon.EASY_SMALL : GameIcon.MEDIUM_SMALL);
		// Scores are capped for display only: 67 shows as 61, while 40 shows as 40.
		aAIPortrait.setScore((pState.getAgent().getScore() > 61) ? 61 : pState.getAgent().getScore());
		
		aHumanPortrait.setName(pState.getPlayer().getName());
		aHumanPortrait.setAvatar(GameIcon.PERSON_SMALL);
		aHumanPortrait.setScore((pState.getPlayer().getScore() > 61) ? 61 : pState.getPlayer().getScore());
		
		// The dealer is matched by object identity, so the portrait is chosen by which participant
		// object getDealer returns, not by name.
		if (pState.getAgent() == pState.getDealer()) {
			aAIPortrait.setDealer(true);
		}
		else {
			aHumanPortrait.setDealer(true);
		}
		
		// The only difference caused by the flag is the button caption, "See details" versus "Game
		// Over".
		if (pFromEndOfRound) {
			aSeeScores.setText("See details");
		} else {
			aSeeScores.setText("Game Over");
		}

		aStarter.setCard(pState.getStarter());

		// Unlike the round view, this screen reveals both players' current hands.
		aAIHand.update(pState.getAgent().getCurrentHand());
		aHumanHand.update(pState.getPlayer().getCurrentHand());

		aCrib.update(pState.getCrib());

		aPeg.update(pState.getPeg());
		
		// An empty message hides the label. Otherwise the text is prefixed, so a message M becomes
		// "He scored M".
		if (pState.getAgentPeggingMessage().length() != 0) {
			aAgentPegMessage.setVisible(true);
			aAgentPegMessage.setText("He scored " + pState.getAgentPeggingMessage());
			aAgentPegMessage.setIcon(GameIcon.SCORE);
		} else {
			aAgentPegMessage.setVisible(false);
		}
		
		if (pState.getPlayerPeggingMessage().length() != 0) {
			aPlayerPegMessage.setVisible(true);
			aPlayerPegMessage.setText("You scored " + pState.getPlayerPeggingMessage());
			aPlayerPegMessage.setIcon(GameIcon.SCORE);
		} else {
			aPlayerPegMessage.setVisible(false);
		}
		
		// The two last-point flags are checked independently, and each label appears only when its
		// own flag is true.
		if (pState.agentGotLastPoint()) {
			aPointForLastAgent.setText("1 for last");
			aPointForLastAgent.setVisible(true);
		} else {
			aPointForLastAgent.setVisible(false);
		}
		
		if (pState.playerGotLastPoint()) {
			aPointForLastPlayer.setText("1 for last");
			aPointForLastPlayer.setVisible(true);
		} else {
			aPointForLastPlayer.setVisible(false);
		}
		
		// The total shown is whatever Utilities.sum returns for the cards now on the peg.
		aPegValue.setText("Peg value: " + Utilities.sum(pState.getPeg()));
		
	}

	/**
	 * Runs the command given with the last update.
	 */

	public void actionPerformed(ActionEvent e) {
		// Runs whichever command the most recent update supplied.
		aCommand.run();
	}

}
