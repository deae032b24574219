package crib.ui;

import crib.game.GameModel;
import crib.game.IGameOver;
import crib.game.IState;
import crib.ui.antialias.AALabel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A view for the game used to display game over information.
 */
class GameOverView extends JPanel implements IStateView
{
	//externals
	private PlayerPortrait aAIPortrait;
	private PlayerPortrait aHumanPortrait;
	private AALabel aInfo;
	
	private AALabel aAIStatus;
	private AALabel aHumanStatus;

	/**
	 * Creates a new view.
	 */
	public GameOverView()
	{
		//setup container
		setBackground(Settings.UI_COLOR);
		// Grid of three rows: AI on row 0, info block in the middle on row 1, human on row 2. The
		// status icons sit in column 2 beside each portrait.
		setLayout(new GridBagLayout());

		//create player portraits
		aAIPortrait = new PlayerPortrait();
		aAIPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));

		aHumanPortrait = new PlayerPortrait();
		aHumanPortrait.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_PLAYER, Settings.FONT_SIZE_PLAYER));
		
		//create info block
		aInfo = new AALabel(GameIcon.INFO, "Please select 1 card for the peg");
		aInfo.setFont(new Font(Settings.FONT_FAMILY, Font.BOLD, Settings.FONT_SIZE_HEADER));
		
		//create status labels
		aAIStatus = new AALabel();
		aHumanStatus = new AALabel();
		
		//setup layout
		GridBagConstraints constraint = new GridBagConstraints();
		// Equal weights split extra space evenly between cells. GridBagLayout copies the
		// constraints on each add, so reusing one object is fine.
		constraint.weightx = 1.0;
		constraint.weighty = 1.0;

		//add ai portrait
		constraint.gridx = 0;
		constraint.gridy = 0;
		add(aAIPortrait, constraint);

		//add human portrait
		constraint.gridx = 0;
		constraint.gridy = 2;
		add(aHumanPortrait, constraint);

		//add info block
		constraint.gridx = 1;
		constraint.gridy = 1;
		add(aInfo, constraint);

		//add ai status
		constraint.gridx = 2;
		constraint.gridy = 0;
		add(aAIStatus, constraint);
		
		//add human status
		constraint.gridx = 2;
		constraint.gridy = 2;
		add(aHumanStatus, constraint);
	}

	/**
	 * Updates all components in the view.
	 * @param IState state The state data used to update the view.
	 */
	public void update(IState pState)
	{
		//empty, implemented so this view can be used as a state view
	}

	/**
	 * Updates all components in the view.
	 * @param IGameOver state The state data used to update the view.
	 */	
	public void update(IGameOver pState)
	{
		//update ai portrait
		aAIPortrait.setName(pState.getAgent().getName());
		// Any difficulty other than EASY gets the medium avatar.
		aAIPortrait.setAvatar(pState.getDifficulty() == GameModel.Difficulty.EASY ? GameIcon.EASY_SMALL : GameIcon.MEDIUM_SMALL);
		// Caps the shown score at 61, so a final score of 64 is shown as 61.
		aAIPortrait.setScore(pState.getAgent().getScore() > 61 ? 61 : pState.getAgent().getScore());

		//update human portrait
		aHumanPortrait.setName(pState.getPlayer().getName());
		aHumanPortrait.setAvatar(GameIcon.PERSON_SMALL);
		aHumanPortrait.setScore(pState.getPlayer().getScore() > 61 ? 61 : pState.getPlayer().getScore());
		
		//update info block
		if (pState.getWinner() == pState.getPlayer())
		{
			aInfo.setIcon(GameIcon.INFO);
			aInfo.setText("You won!");
			
			aHumanStatus.setIcon(GameIcon.WINNER);
			aAIStatus.setIcon(GameIcon.LOSER);
		}
		else
		{
			aInfo.setIcon(GameIcon.NOT_NICE);
			aInfo.setText("He won! (You lost)");
			
			aAIStatus.setIcon(GameIcon.WINNER);
			aHumanStatus.setIcon(GameIcon.LOSER);
		}		
	}		
}
