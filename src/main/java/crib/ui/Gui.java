package crib.ui;

import crib.game.GameModel;
import crib.game.IClient;
import crib.game.ICribFormed;
import crib.game.IEndOfRound;
import crib.game.IGameInitialized;
import crib.game.IGameOver;
import crib.game.IPeg;
import crib.game.IRoundReady;
import crib.ui.antialias.AAButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The GUI of the game, implements the client interface, to be able to listen to the game model.
 */
public class Gui extends JFrame implements IClient, ActionListener
{
	//view names
	private static String NEW_GAME_VIEW = "NewGame View";
	private static String START_ROUND_VIEW = "StartRound View";
	private static String PLAY_CRIB_VIEW = "PlayCrib View";
	private static String PEGGING_VIEW = "Peg View";
	private static String PASS_VIEW = "Pass View";
	private static String DONE_PEGGING_VIEW = "Done Pegging View";
	private static String FINALIZE_ROUND_VIEW = "Finalize Round View";
	private static String ROUND_ENDED_VIEW = "Round Ended View";	
	private static String FINALIZE_GAME_VIEW = "Finalize Game View";
	private static String GAME_OVER_VIEW = "Game Over View";
	
	//commands
	private static String QUIT_CMD = "quit";
	private static String RESTART_CMD = "restart";

	//the model
	private GameModel aGameModel;
	private IPeg aLastPegState;

	//the views
	private JPanel aContent;
	private CardLayout aLayout;
	private AAButton aRestart;
	private AAButton aQuit;
	private StartView aStartView;
	private GameInitView aGameInitView;
	private PlayCribView aPlayCribView;
	private PeggingView aPeggingView;
	private PassView aPassView;
	private DonePeggingView aDonePeggingView;
	private FinalizeRoundView aFinalizeRoundView;
	private RoundEndedView aRoundEndedView;
	private FinalizeGameView aFinalizeGameView;
	private GameOverView aGameOverView;

	/**
	 * Creates the GUI for a specified model.
	 * @param pModel The GameModel to create a GUI for.
	 */
	public Gui(GameModel pModel)
	{
		aGameModel = pModel;
		// The views do not exist until setupGUI runs, so a callback before then would find null
		// fields.
		aGameModel.connect(this);

		setupGUI();
		setVisible(true);
	}

	/**
	 * Sets up the graphical user interface.
	 */
	private void setupGUI()
	{
		//setup the content pane
		getContentPane().setBackground(Settings.UI_COLOR);
		getContentPane().setLayout(new BorderLayout());
		// Fixed padding: 31 px below the content and 40 px on each side.
		getContentPane().add(Box.createRigidArea(new Dimension(0, 31)), BorderLayout.SOUTH);
		getContentPane().add(Box.createRigidArea(new Dimension(40, 0)), BorderLayout.EAST);
		getContentPane().add(Box.createRigidArea(new Dimension(40, 0)), BorderLayout.WEST);

		//create content
		aContent = new JPanel();
		aContent.setBackground(Settings.UI_COLOR);
		aLayout = new CardLayout();
		aContent.setLayout(aLayout);

		//set frame properties
		setTitle(Settings.TITLE);
		setSize(new Dimension(Settings.GUI_WIDTH, Settings.GUI_HEIGHT));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//create buttons
		aQuit = new AAButton(GameIcon.QUIT, "Quit");
		aQuit.setActionCommand(QUIT_CMD);
		aQuit.addActionListener(this);

		aRestart = new AAButton(GameIcon.RESTART_SMALL, "New Game");
		aRestart.setActionCommand(RESTART_CMD);
		aRestart.addActionListener(this);

		//setup toolbar
		JPanel menu = new JPanel();
		menu.setBackground(Settings.MENU_COLOR);
		menu.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		menu.setLayout(new BoxLayout(menu, BoxLayout.X_AXIS));
		menu.add(Box.createRigidArea(new Dimension(10, 0)));
		menu.add(aQuit);
		menu.add(aRestart);
		
		//prepare views
		aStartView = new StartView(GameModelFactory.getNewGameAction(aGameModel));
		aGameInitView = new GameInitView(GameModelFactory.getStartRoundAction(aGameModel));
		aPlayCribView = new PlayCribView(GameModelFactory.getPlayCribAction(aGameModel));
		aPeggingView = new PeggingView(GameModelFactory.getPegAction(aGameModel));
		aPassView = new PassView(GameModelFactory.getPassAction(aGameModel));
		aDonePeggingView = new DonePeggingView(GameModelFactory.getResetPegAction(aGameModel));
		aFinalizeRoundView = new FinalizeRoundView();
		// Continuing from the round-ended view starts the next round, the same action as the init
		// view.
		aRoundEndedView = new RoundEndedView(GameModelFactory.getStartRoundAction(aGameModel));
		aFinalizeGameView = new FinalizeGameView();
		aGameOverView = new GameOverView();

		aContent.add(aStartView, NEW_GAME_VIEW);
		aContent.add(aGameInitView, START_ROUND_VIEW);
		aContent.add(aPlayCribView, PLAY_CRIB_VIEW);
		aContent.add(aPeggingView, PEGGING_VIEW);
		aContent.add(aPassView, PASS_VIEW);
		aContent.add(aDonePeggingView, DONE_PEGGING_VIEW);
		aContent.add(aFinalizeRoundView, FINALIZE_ROUND_VIEW);
		aContent.add(aRoundEndedView, ROUND_ENDED_VIEW);
		aContent.add(aFinalizeGameView, FINALIZE_GAME_VIEW);
		aContent.add(aGameOverView, GAME_OVER_VIEW);

		//compile everything together
		getContentPane().add(menu, BorderLayout.NORTH);
		getContentPane().add(aContent, BorderLayout.CENTER);
		
		//start with welcoming first
		aLayout.show(aContent, NEW_GAME_VIEW);
		
		//and make the game unresizable
		this.setResizable(false);
	}

	/**
	 * Called by the game model to indicate that the game is ready to start.
	 * @param pState The state of th egame at the point of initialization.
	 */
	public void gameInitialized(IGameInitialized pState)
	{
		aLayout.show(aContent, START_ROUND_VIEW);
		aGameInitView.update(pState);
	}

	/**
	 * Called by the game model to indicate that a new round has started.
	 * @param pState The state of the game at the point of the new round.
	 */
	public void roundReady(IRoundReady pState)
	{
		aLayout.show(aContent, PLAY_CRIB_VIEW);
		aPlayCribView.update(pState);
	}

	/**
	 * Called by the game model to indicate that the crib has been formed.
	 * @param pState The state of the game at the point of crib formation.
	 */
	public void cribFormed(ICribFormed pState)
	{
		aLayout.show(aContent, PEGGING_VIEW);
		aPeggingView.update(pState);
	}

	/**
	 * Called by the game model to indicate that a card was pegged.
	 * @param pState The state of the game after the card was pegged.
	 */
	public void pegged(IPeg pState)
	{
		// Kept because roundEnded and gameOver receive no peg state, but the finalize views need
		// the last one.
		aLastPegState = pState;
		
		// Switches cards only when the player must pass. Otherwise the current card stays, but the
		// pegging view is still refreshed below.
		if (pState.playerMustPass())
		{
			aLayout.show(aContent, PASS_VIEW);
			aPassView.update(pState);
		}
		
		aPeggingView.update(pState);		
		// Re-lays out the view after update changed its components.
		aPeggingView.validate();
	}

	/**
	 * Called by the game model to indicate that a player passed
	 * @param pState The state of the game after the pass.
	 */	
	public void passed(IPeg pState)
	{
		aLastPegState = pState; 
		
		aPassView.update(pState);
		aPassView.validate();		
	}
	
	/**
	 * Called by the game model to indicate that pegging is done.
	 * @param pState The state of the game at the end of pegging.
	 */
	public void donePegging(IPeg pState)
	{
		aLastPegState = pState;
		
		aLayout.show(aContent, DONE_PEGGING_VIEW);
		aDonePeggingView.update(pState);
	}

	/**
	 * Called by the game model to indicate that the peg has been reset.
	 * @param pState The state of the game after the reset.
	 */
	public void pegReset(IPeg pState)
	{
		aLastPegState = pState;		
		
		//if the player must pass, show the pass view, otherwise continue pegging
		if (pState.playerMustPass())
		{
			aLayout.show(aContent, PASS_VIEW);
			aPassView.update(pState);
			aPassView.validate();
		}
		else
		{
			aLayout.show(aContent, PEGGING_VIEW);
			aPeggingView.update(pState);
		}
	}

	/**
	 * Called by the game model to indicate that the round has ended.
	 * @param pState The state of the game at the end of the round.
	 */
	public void roundEnded(final IEndOfRound pState)
	{
		aLayout.show(aContent, FINALIZE_ROUND_VIEW);
		// The callback runs later, when the finalize view is done, and only then shows the
		// round-ended results.
		aFinalizeRoundView.update(aLastPegState, new GUICommand()
		{
			public void run()
			{
				aLayout.show(aContent, ROUND_ENDED_VIEW);
				aRoundEndedView.update(pState);
			}	
		});
	}

	/**
	 * Called by the game model to indicate that the game is over.
	 * @param pState The state of the game at the end of the game.
	 */
	public void gameOver(final IGameOver pState)
	{
		aLayout.show(aContent, FINALIZE_GAME_VIEW);

		// If the game ended at the end of a round, the round results are still shown before the
		// game over screen.
		if (pState.followsFromEndOfRound())
		{
			//add a round ended view that continues to the game over view
			aRoundEndedView = new RoundEndedView(new GUICommand()
			{
				public void run()
				{
					aLayout.show(aContent, GAME_OVER_VIEW);
					aGameOverView.update(pState);
				}	
			});
			
			// CardLayout maps the existing name to this new view, so show(ROUND_ENDED_VIEW)
			// reaches it.
			aContent.add(aRoundEndedView, ROUND_ENDED_VIEW);
			
			//let the finalize game view continue to the round ended view
			aFinalizeGameView.update(aLastPegState, true, new GUICommand()
			{
				public void run()
				{
					// Reads the field at run time, so it gets the replacement view created above.
					aLayout.show(aContent, ROUND_ENDED_VIEW);
					aRoundEndedView.update(pState);
				}	
			});
		}
		else
		{			
			aFinalizeGameView.update(aLastPegState, false, new GUICommand()
			{
				public void run()
				{
					aLayout.show(aContent, GAME_OVER_VIEW);
					aGameOverView.update(pState);
				}	
			});
		}
	}	

	/**
	 * Called when the user performs an action.
	 * @param e The ActionEvent that the system created.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand() == QUIT_CMD)
		{
			System.exit(0);
		}
		else if (e.getActionCommand() == RESTART_CMD)
		{
			// Every view is rebuilt after the model restarts, so nothing from the previous game is
			// kept.
			aGameModel.restart();
			aContent.removeAll();
			
			//prepare views
			aStartView = new StartView(GameModelFactory.getNewGameAction(aGameModel));
			aGameInitView = new GameInitView(GameModelFactory.getStartRoundAction(aGameModel));
			aPlayCribView = new PlayCribView(GameModelFactory.getPlayCribAction(aGameModel));
			aPeggingView = new PeggingView(GameModelFactory.getPegAction(aGameModel));
			aPassView = new PassView(GameModelFactory.getPassAction(aGameModel));
			aDonePeggingView = new DonePeggingView(GameModelFactory.getResetPegAction(aGameModel));
			aFinalizeRoundView = new FinalizeRoundView();
			aRoundEndedView = new RoundEndedView(GameModelFactory.getStartRoundAction(aGameModel));
			aFinalizeGameView = new FinalizeGameView();
			aGameOverView = new GameOverView();

			aContent.add(aStartView, NEW_GAME_VIEW);
			aContent.add(aGameInitView, START_ROUND_VIEW);
			aContent.add(aPlayCribView, PLAY_CRIB_VIEW);
			aContent.add(aPeggingView, PEGGING_VIEW);
			aContent.add(aPassView, PASS_VIEW);
			aContent.add(aDonePeggingView, DONE_PEGGING_VIEW);
			aContent.add(aFinalizeRoundView, FINALIZE_ROUND_VIEW);
			aContent.add(aRoundEndedView, ROUND_ENDED_VIEW);
			aContent.add(aFinalizeGameView, FINALIZE_GAME_VIEW);
			aContent.add(aGameOverView, GAME_OVER_VIEW);
			
			aLayout.show(aContent, NEW_GAME_VIEW);
			// Lays out the fresh start view before it is first shown.
			aStartView.validate();
		}
	}
}
