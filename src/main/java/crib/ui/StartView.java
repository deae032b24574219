/*
 * Builds the opening panel where the player picks an opponent level and types a name, then passes
 * the name, an AI name and a difficulty to the NewGameAction. The constructor calls createView
 * once, and it registers this panel as the action listener of the radio buttons and start button
 * and as the key listener of the name field. Choosing a level only swaps the picture in aSmiley.
 * Releasing a key enables the start button while the name is non-empty, and Enter starts the game.
 * Typed keys are dropped once the name reaches its length limit.
 */
package crib.ui;

import crib.game.GameModel;
import crib.game.IState;
import crib.ui.antialias.AAButton;
import crib.ui.antialias.AALabel;
import crib.ui.antialias.AARadioButton;
import crib.ui.antialias.AATextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class StartView extends JPanel implements IStateView, ActionListener, KeyListener
{

  /**
   * Receives the player name, AI name and difficulty when a game is started from the button or by
   * Enter.
   */
  private final NewGameAction aAction;
  /**
   * Picture beside the level buttons; it starts as the easy icon and actionPerformed swaps it.
   */
  private JLabel aSmiley;
  private ImageIcon aEasyIcon;
  private ImageIcon aMediumIcon;
  private AARadioButton aEasyButton;
  private AARadioButton aMediumButton;
  private AATextField aNameField;
  private AAButton aStartGame;

  /**
   * Action commands given to the two radio buttons and the start button, and matched in
   * actionPerformed.
   */
  private final static String EASY_CMD = "easy";
  private final static String MEDIUM_CMD = "medium";
  private final static String START_CMD = "startGame";

  public StartView(NewGameAction pAction)
  {
    aAction = pAction;
    createView();
  }

  /**
   * Generates the user interface for the opening panel.
   * 
   */
  public void createView()
  {
    setLayout(new GridBagLayout());
    setBackground(Settings.UI_COLOR);

    AALabel headerMessage = new AALabel(Settings.TITLE);
    headerMessage.setFont(new Font(Settings.FONT_FAMILY, Font.BOLD, Settings.FONT_SIZE_HEADER));

    AALabel instructionLabel = new AALabel("Select your opponent:");
    instructionLabel.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));

    aEasyIcon = GameIcon.EASY.getIcon();
    aMediumIcon = GameIcon.MEDIUM.getIcon();

    aSmiley = new AALabel(aEasyIcon);
    aSmiley.setBorder(null);

    aEasyButton = new AARadioButton("Easy - Justin Timberlake");
    aEasyButton.setBackground(Settings.UI_COLOR);
    aEasyButton.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
    // Easy starts selected, which matches the easy icon first shown in aSmiley, and the
    // ButtonGroup below lets only one of the two be selected.
    aEasyButton.setSelected(true);
    aEasyButton.setActionCommand(EASY_CMD);
    aEasyButton.addActionListener(this);

    aMediumButton = new AARadioButton("Medium - Terry Tate");
    aMediumButton.setBackground(Settings.UI_COLOR);
    aMediumButton.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
    aMediumButton.setActionCommand(MEDIUM_CMD);
    aMediumButton.addActionListener(this);

    ButtonGroup levelGroup = new ButtonGroup();
    levelGroup.add(aEasyButton);
    levelGroup.add(aMediumButton);

    AALabel name = new AALabel("Enter your name:");
    name.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
    aNameField = new AATextField(10);
    aNameField.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_NORMAL, Settings.FONT_SIZE_NORMAL));
    aNameField.addKeyListener(this);
    aNameField.setInputVerifier(new InputVerifier()
    {
      @Override
      public boolean verify(JComponent input)
      {
        // The check runs on the text before a typed key is inserted, so with a limit of 10 a
        // ninth-to-tenth keystroke passes (9 < 10) and the next one is refused.
        if (aNameField.getText().length() < Settings.MAX_PLAYER_NAME)
          return true;
        return false;
      }
    });

    aStartGame = new AAButton("Start Game");
    aStartGame.setFont(new Font(Settings.FONT_FAMILY, Settings.FONT_STYLE_INFO, Settings.FONT_SIZE_INFO));
    aStartGame.addActionListener(this);
    aStartGame.setActionCommand(START_CMD);
    // Stays disabled until keyReleased sees a non-empty name, so the button cannot start a game
    // with an empty name.
    aStartGame.setEnabled(false);

    // LEVEL PANEL
    JPanel levelButtons = new JPanel();
    // Zero rows with one column stacks the label and both buttons vertically, adding rows as
    // needed.
    levelButtons.setLayout(new GridLayout(0, 1));
    levelButtons.setBackground(Settings.UI_COLOR);
    levelButtons.add(instructionLabel);
    levelButtons.add(aEasyButton);
    levelButtons.add(aMediumButton);

    JPanel choicePanel = new JPanel();
    choicePanel.setLayout(new FlowLayout());
    choicePanel.setBackground(Settings.UI_COLOR);
    choicePanel.add(levelButtons);
    // Leaves a 10-pixel horizontal gap between the level buttons and the picture.
    choicePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    choicePanel.add(aSmiley);

    // NAME PANEL
    JPanel playerName = new JPanel();
    playerName.setLayout(new FlowLayout());
    playerName.setBackground(Settings.UI_COLOR);
    playerName.add(name);
    playerName.add(aNameField);

    // STARTVIEW CONFIGURATION

    GridBagConstraints constraint = new GridBagConstraints();
    // One constraint object is reused; GridBagLayout copies constraints on add, so each gridy
    // change affects only the next component, stacking header, choices, name row and button in
    // rows 0 to 3.
    constraint.weightx = 1;
    constraint.weighty = 1;
    constraint.gridx = 1;
    constraint.gridy = 0;

    add(headerMessage, constraint);
    constraint.gridy = 1;
    add(choicePanel, constraint);
    constraint.gridy = 2;
    add(playerName, constraint);
    constraint.gridy = 3;
    add(aStartGame, constraint);

  }

  @Override
  public void update(IState pState)
  {
    // The start panel shows no game state, so state updates are ignored.
    return;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Level choices only change the picture. The game starts only on START_CMD, which reads
    // whichever radio button is selected at that moment.
    if (e.getActionCommand() == EASY_CMD)
    {
      aSmiley.setIcon(aEasyIcon);
    }
    else if (e.getActionCommand() == MEDIUM_CMD)
    {
      aSmiley.setIcon(aMediumIcon);
    }
    else if (e.getActionCommand() == START_CMD)
    {
      // Grab data and send it to the NewGameAction
      aAction.run(
          aNameField.getText(),
          (aEasyButton.isSelected()) ? Settings.AI_NAME_EASY : Settings.AI_NAME_MEDIUM,
          (aEasyButton.isSelected()) ? GameModel.Difficulty.EASY : GameModel.Difficulty.MEDIUM);
    }
  }

  @Override
  public void keyPressed(KeyEvent e)
  {
    return;
  }

  @Override
  public void keyReleased(KeyEvent e)
  {
    if (e.getComponent() == aNameField)
    {
      if (aNameField.getText().length() == 0)
        aStartGame.setEnabled(false);
      else
        aStartGame.setEnabled(true);
    }

    // Enter starts the game with the same arguments as the button, and only with a non-empty name,
    // matching the rule that enables the button.
    if (e.getKeyCode() == KeyEvent.VK_ENTER && aNameField.getText().length() != 0)
    {
      // Grab data and send it to the NewGameAction
      aAction.run(
          aNameField.getText(),
          (aEasyButton.isSelected()) ? Settings.AI_NAME_EASY : Settings.AI_NAME_MEDIUM,
          (aEasyButton.isSelected()) ? GameModel.Difficulty.EASY : GameModel.Difficulty.MEDIUM);
    }

  }

  @Override
  public void keyTyped(KeyEvent e)
  {
    // Consuming the key event stops the field from inserting the character, which caps typed input
    // at the verifier's limit.
    if (!aNameField.getInputVerifier().verify(aNameField))
    {
      e.consume();
    }
  }

}
