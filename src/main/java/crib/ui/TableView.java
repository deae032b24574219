package crib.ui;

import crib.game.GameModel;
import crib.game.IPeg;
import crib.game.IState;
import crib.ui.antialias.AAButton;
import crib.ui.antialias.AALabel;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Card;
import util.Utilities;

/**
 * The table that the play-crib, pegging, pass and done-pegging screens share:
 * both players and their cards, the deck or the starter, the crib, the peg and
 * what the last cards scored, with an instruction and one button.
 */
abstract class TableView extends JPanel implements IStateView, ActionListener {

	private PlayerPortrait aAIPortrait;
	private PlayerPortrait aHumanPortrait;

	private StaticCards aAIHand;
	private StaticCards aCrib;
	private StaticCards aPeg;

	private CardButton aStarter;

	private AALabel aPegValue;
	private AALabel aPlayerPegMessage;
	private AALabel aAgentPegMessage;

	private AALabel aPointForLastAgent;
	private AALabel aPointForLastPlayer;

	protected Hand aHand;
	protected AALabel aInstruction;

	/**
	 * Builds the table.
	 * @param pSelectionLimit How many of his cards the player can pick.
	 * @param pIcon The icon of the instruction.
	 * @param pInstruction What the player is asked to do.
	 * @param pCommand The text of the button.
	 */
	protected TableView(int pSelectionLimit, GameIcon pIcon, String pInstruction, String pCommand) {
		setBackground(Settings.UI_COLOR);
		setLayout(new GridBagLayout());

		aAIPortrait = new PlayerPortrait();
		aHumanPortrait = new PlayerPortrait();

		aAIHand = new StaticCards(new FlatLayout(Orientation.HORIZONTAL, Settings.CARD_FLAT_PADDING, true));
		aHand = new Hand(new FlatLayout(Orientation.HORIZONTAL, Settings.CARD_FLAT_PADDING, true));
		aHand.setSelectionLimit(pSelectionLimit);

		aCrib = new StaticCards(new StackLayout(Orientation.VERTICAL, Settings.CARD_STACK_OFFSET, false));
		aPeg = new StaticCards(new StackLayout(Orientation.HORIZONTAL, Settings.CARD_STACK_OFFSET, false));

		aStarter = new CardButton();

		aPegValue = new AALabel();
		aPegValue.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));

		aInstruction = new AALabel(pIcon, pInstruction);
		aInstruction.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));

		aPlayerPegMessage = createMessage();
		aAgentPegMessage = createMessage();
		aPointForLastAgent = createMessage();
		aPointForLastPlayer = createMessage();

		AAButton command = new AAButton(pCommand);
		command.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
		command.addActionListener(this);

		GridBagConstraints constraint = new GridBagConstraints();
		place(aAIPortrait, constraint, 0, 1);
		place(aHumanPortrait, constraint, 0, 6);
		place(aPegValue, constraint, 0, 3);

		constraint.weightx = 1.0;
		constraint.weighty = 1.0;
		constraint.gridwidth = 2;
		place(aAIHand, constraint, 1, 1);
		place(aHand, constraint, 1, 6);
		constraint.gridwidth = 1;
		place(createMessages(aAgentPegMessage, aPointForLastAgent), constraint, 1, 2);
		place(aPeg, constraint, 1, 3);
		place(createMessages(aPlayerPegMessage, aPointForLastPlayer), constraint, 1, 4);
		place(aInstruction, constraint, 1, 5);
		place(aStarter, constraint, 2, 3);
		place(command, constraint, 2, 5);
		place(aCrib, constraint, 3, 3);
	}

	/**
	 * Generic state updates are ignored by this view.
	 */
	public void update(IState pState) {

	}

	/**
	 * Shows both players with their scores and cards, and who deals.
	 * @param pState The state of the game.
	 * @param pPlayable The player's cards that he can pick.
	 */
	protected void updatePlayers(IState pState, Collection<Card> pPlayable) {
		aAIPortrait.setName(pState.getAgent().getName());
		aAIPortrait.setAvatar((pState.getDifficulty() == GameModel.Difficulty.EASY) ? GameIcon.EASY_SMALL : GameIcon.MEDIUM_SMALL);
		aAIPortrait.setScore(Math.min(pState.getAgent().getScore(), 61));
		aAIPortrait.setDealer(pState.getAgent() == pState.getDealer());

		aHumanPortrait.setName(pState.getPlayer().getName());
		aHumanPortrait.setAvatar(GameIcon.PERSON_SMALL);
		aHumanPortrait.setScore(Math.min(pState.getPlayer().getScore(), 61));
		aHumanPortrait.setDealer(pState.getPlayer() == pState.getDealer());

		aAIHand.update(pState.getAgent().getCurrentHand());
		aHand.update(pState.getPlayer().getCurrentHand(), pPlayable);
	}

	/**
	 * Shows the pegging state: the table, the player's playable cards, the
	 * peg and what the last cards scored.
	 * @param pState The state of the game.
	 */
	public void update(IPeg pState) {
		updatePlayers(pState, pState.getPlayerPlayableCards());
		updatePeg(pState, pState.getStarter(), pState.getPlayerPeggingMessage(), pState.getAgentPeggingMessage(),
				pState.playerGotLastPoint(), pState.agentGotLastPoint());
	}

	/**
	 * Shows the starter, the crib, the peg and what the last cards scored.
	 * @param pState The state of the game.
	 * @param pStarter The starter card.
	 * @param pPlayerMessage What the player scored, or "".
	 * @param pAgentMessage What the agent scored, or "".
	 * @param pPlayerLast Whether the player scored 1 for last.
	 * @param pAgentLast Whether the agent scored 1 for last.
	 */
	protected void updatePeg(IState pState, Card pStarter, String pPlayerMessage, String pAgentMessage,
			boolean pPlayerLast, boolean pAgentLast) {
		aStarter.setCard(pStarter);
		aCrib.update(pState.getCrib());
		aPeg.update(pState.getPeg());

		aPegValue.setIcon(GameIcon.INFO);
		aPegValue.setText("Peg value: " + Utilities.sum(pState.getPeg()));

		showMessage(aPlayerPegMessage, "You scored ", pPlayerMessage);
		showMessage(aAgentPegMessage, "He scored ", pAgentMessage);
		showMessage(aPointForLastPlayer, "", pPlayerLast ? "1 for last" : "");
		showMessage(aPointForLastAgent, "", pAgentLast ? "1 for last" : "");
	}

	private void place(Component pComponent, GridBagConstraints pConstraint, int pX, int pY) {
		pConstraint.gridx = pX;
		pConstraint.gridy = pY;
		add(pComponent, pConstraint);
	}

	private static AALabel createMessage() {
		AALabel message = new AALabel(GameIcon.SCORE, "");
		message.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
		message.setVisible(false);
		return message;
	}

	private static JPanel createMessages(AALabel pMessage, AALabel pPointForLast) {
		JPanel messages = new JPanel();
		messages.setBackground(Settings.UI_COLOR);
		messages.setLayout(new BoxLayout(messages, BoxLayout.Y_AXIS));
		messages.add(pMessage);
		messages.add(pPointForLast);
		return messages;
	}

	private static void showMessage(AALabel pLabel, String pPrefix, String pMessage) {
		pLabel.setText(pPrefix + pMessage);
		pLabel.setVisible(pMessage.length() != 0);
	}
}
