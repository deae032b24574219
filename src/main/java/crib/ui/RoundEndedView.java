/*
 * Shows the end of a round, or of the game, as three CardLayout pages: the non-dealer's hand
 * score, the dealer's hand score and the dealer's crib score. An update call builds all three
 * pages from the state and opens the non-dealer page. Each page's button flips to the next page,
 * and the crib page's button runs the action injected by the constructor: a NewRoundAction or a
 * GUICommand. createScoreSummary has an IEndOfRound and an IGameOver version; the second caps
 * shown scores at 61.
 */
package crib.ui;

import crib.game.GameModel;
import crib.game.IEndOfRound;
import crib.game.IGameOver;
import crib.game.IState;
import crib.ui.antialias.AAButton;
import crib.ui.antialias.AALabel;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Card;

class RoundEndedView extends JPanel implements IStateView, ActionListener 
{
    /**
     * Action commands for the buttons; actionPerformed compares them by reference against these
     * same constants.
     */
    private static final String SEE_DEALER_SCORE_CMD = "seeDealerScore";
    private static final String SEE_CRIB_SCORE_CMD = "seeCribScore";
    private static final String NEW_ROUND_CMD = "newRound";
    private static final String GAME_OVER_CMD = "gameOver";

    /**
     * Names of the three CardLayout pages.
     */
    private static final String NON_DEALER_SCORE = "nonDealerScore";
    private static final String DEALER_SCORE = "dealerScore";
    private static final String CRIB_SCORE = "cribScore";

    /**
     * Exactly one of aAction and aCommand is non-null, depending on which constructor ran.
     */
    private final NewRoundAction aAction;
    private final GUICommand aCommand;
    private CardLayout aLayout;
    private AAButton aSeeDealerScore;
    private AAButton aSeeCribScore;
    /**
     * The crib page's button; its label and command, "New Round" or "Game Over", depend on the
     * constructor.
     */
    private AAButton aViewPerform;

    /**
     * Used while the game goes on: the last page's button starts a new round through pAction.
     */
    public RoundEndedView(NewRoundAction pAction)
    {
        aAction = pAction;
        // No button gets GAME_OVER_CMD in this constructor, so the null aCommand is never run.
        aCommand = null;
        setBackground(Settings.UI_COLOR);

        aLayout = new CardLayout();
        setLayout(aLayout);

        aSeeDealerScore = new AAButton("See Dealer Score");
        aSeeDealerScore.setFont(new Font(Settings.FONT_FAMILY,
                                         Settings.FONT_STYLE_INFO,
                                         Settings.FONT_SIZE_INFO));
        aSeeDealerScore.addActionListener(this);
        aSeeDealerScore.setActionCommand(SEE_DEALER_SCORE_CMD);

        aSeeCribScore = new AAButton("See Crib Score");
        aSeeCribScore.setFont(new Font(Settings.FONT_FAMILY,
                                       Settings.FONT_STYLE_INFO,
                                       Settings.FONT_SIZE_INFO));
        aSeeCribScore.addActionListener(this);
        aSeeCribScore.setActionCommand(SEE_CRIB_SCORE_CMD);

        aViewPerform = new AAButton("New Round");
        aViewPerform.setFont(new Font(Settings.FONT_FAMILY,
                                Settings.FONT_STYLE_INFO,
                                Settings.FONT_SIZE_INFO));
        aViewPerform.addActionListener(this);
        aViewPerform.setActionCommand(NEW_ROUND_CMD);
    }

    /**
     * Used once the game has ended: the last page's button runs pCommand.
     */
    public RoundEndedView(GUICommand pCommand)
    {
        aAction = null;
        aCommand = pCommand;
        setBackground(Settings.UI_COLOR);

        aLayout = new CardLayout();
        setLayout(aLayout);

        aSeeDealerScore = new AAButton("See Dealer Score");
        aSeeDealerScore.setFont(new Font(Settings.FONT_FAMILY,
                                         Settings.FONT_STYLE_INFO,
                                         Settings.FONT_SIZE_INFO));
        aSeeDealerScore.addActionListener(this);
        aSeeDealerScore.setActionCommand(SEE_DEALER_SCORE_CMD);

        aSeeCribScore = new AAButton("See Crib Score");
        aSeeCribScore.setFont(new Font(Settings.FONT_FAMILY,
                                       Settings.FONT_STYLE_INFO,
                                       Settings.FONT_SIZE_INFO));
        aSeeCribScore.addActionListener(this);
        aSeeCribScore.setActionCommand(SEE_CRIB_SCORE_CMD);

        aViewPerform = new AAButton("Game Over");
        aViewPerform.setFont(new Font(Settings.FONT_FAMILY,
                                Settings.FONT_STYLE_INFO,
                                Settings.FONT_SIZE_INFO));
        aViewPerform.addActionListener(this);
        aViewPerform.setActionCommand(GAME_OVER_CMD);
    }

    /**
     * Generic states build nothing; pages come only from the IEndOfRound and IGameOver overloads.
     */
    public void update(IState pState)
    {
        // do nothing; wait till result shown
    }

    /**
     * The player shown on the non-dealer page depends on who dealt; the crib page always shows the
     * dealer.
     */
    public void update(IEndOfRound pState)
    {
	
			// Dealer identity is checked by reference. When the agent deals, the player's hand
			// (pPlayer true) goes on the non-dealer page and the agent's hand on the dealer page.
			if(pState.getDealer() == pState.getAgent()){
	            add(createScoreSummary(pState, true, false), 
		                NON_DEALER_SCORE);
	        	add(createScoreSummary(pState, false, false), 
		                DEALER_SCORE);
			}
			else if(pState.getDealer() == pState.getPlayer()){
				// When the player deals, the agent's hand goes on the non-dealer page and the
				// player's hand on the dealer page.
				add(createScoreSummary(pState, false, false), 
		                NON_DEALER_SCORE);
	        	add(createScoreSummary(pState, true, false), 
		                DEALER_SCORE);
			}
			// With pCrib true the pPlayer flag is ignored, because the crib page always shows the
			// dealer.
			add(createScoreSummary(pState, false, true), 
	                      CRIB_SCORE);

			// Opens on the non-dealer page; the buttons then lead to the dealer page and then the
			// crib page.
			aLayout.show(this, NON_DEALER_SCORE);
    }
    /**
     * Builds the same pages as the IEndOfRound overload, but through the IGameOver summary, which
     * caps shown scores at 61.
     */
    public void update(IGameOver pState)
    {
	
			if(pState.getDealer() == pState.getAgent()){
	            add(createScoreSummary(pState, true, false), 
		                NON_DEALER_SCORE);
	        	add(createScoreSummary(pState, false, false), 
		                DEALER_SCORE);
			}
			else if(pState.getDealer() == pState.getPlayer()){
				add(createScoreSummary(pState, false, false), 
		                NON_DEALER_SCORE);
	        	add(createScoreSummary(pState, true, false), 
		                DEALER_SCORE);
			}
			add(createScoreSummary(pState, false, true), 
	                      CRIB_SCORE);

			aLayout.show(this, NON_DEALER_SCORE);
    }
    public void actionPerformed(ActionEvent e)
    {
        // The == test matches only when the event carries the very constant set through
        // setActionCommand.
        if (e.getActionCommand() == SEE_DEALER_SCORE_CMD)
        {
            aLayout.show(this, DEALER_SCORE);
        }
        else if (e.getActionCommand() == SEE_CRIB_SCORE_CMD)
        {
            aLayout.show(this, CRIB_SCORE);
        }
        else if (e.getActionCommand() == NEW_ROUND_CMD)
        {
            // Never null here, since NEW_ROUND_CMD is set only by the NewRoundAction constructor.
            aAction.run();
        }
        else if (e.getActionCommand() == GAME_OVER_CMD)
        {
        	// Never null here, since GAME_OVER_CMD is set only by the GUICommand constructor.
        	aCommand.run();
        }
    }

    /**
     * Builds one page on a GridBag grid. Row 0 holds the portrait, the hand or crib cards and the
     * starter card. Row 1 holds the info label and score lines, under the cards. Row 2 holds the
     * button to the next page. pCrib overrides pPlayer, and a crib page is always attributed to
     * the dealer.
     */
    private JPanel createScoreSummary(IEndOfRound pState,
                                      boolean pPlayer, 
                                      boolean pCrib)
    {
        JPanel summary = new JPanel();
        summary.setLayout(new GridBagLayout());
        summary.setBackground(Settings.UI_COLOR);

        PlayerPortrait portrait = new PlayerPortrait();
        CardButton starter = new CardButton(pState.getStarter());
        StaticCards cards = 
            new StaticCards(new FlatLayout(Orientation.HORIZONTAL, 
                                           Settings.CARD_FLAT_PADDING,
                                           true));

        List<String> scoreDetails;
        AALabel info = new AALabel();
        info.setIcon(GameIcon.POINTS);
        JPanel scoreSheet;

        // Face-down crib cards are flipped so the whole crib is shown face up.
        if (pCrib)
        {
            Set<Card> crib = pState.getCrib();
            for (Card c: crib)
            {
                if (!c.isVisible())
                    c.flip();
            }
            cards.update(crib);
            List<String> cribDetails = pState.getCribDetails();
            scoreSheet = fillDetails(cribDetails);
            // The crib belongs to the dealer: the player's crib if the player dealt, otherwise the
            // agent's.
            if (pState.getDealer() == pState.getPlayer())
            {
                portrait.setName(pState.getPlayer().getName());
                portrait.setAvatar(GameIcon.PERSON_SMALL);
                portrait.setScore(pState.getPlayer().getScore());
                if (cribDetails.size() == 0)
                {
                    info.setText("You scored no points with your crib.");
                }
                else
                {
                    info.setText("Score for your crib: ");
                }
            }
            else
            {
                portrait.setName(pState.getAgent().getName());
                // EASY difficulty shows EASY_SMALL; any other difficulty shows MEDIUM_SMALL.
                portrait.setAvatar(
                    (pState.getDifficulty() == GameModel.Difficulty.EASY) 
                 ? GameIcon.EASY_SMALL 
                 : GameIcon.MEDIUM_SMALL);
                portrait.setScore(pState.getAgent().getScore());
                // Overwritten right away by the if/else below.
                info.setText("Score for his crib: ");
                if (cribDetails.size() == 0)
                {
                    info.setText("He scored no points with his crib.");
                }
                else
                {
                    info.setText("Score for his crib: ");
                }
            }
            // A crib page always shows the dealer, so the emblem is always on.
            portrait.setDealer(true);
        }
        else
        {
            if (pPlayer)
            {
                portrait.setName(pState.getPlayer().getName());
                portrait.setAvatar(GameIcon.PERSON_SMALL);
                portrait.setScore(pState.getPlayer().getScore());
                cards.update(pState.getPlayer().getOriginalHand());
        		scoreDetails = pState.getPlayerDetails();
        		scoreSheet = fillDetails(scoreDetails);
                if (scoreDetails.size() == 0)
            	{
                	info.setText("You scored no points with your hand.");
                }
            	else
                {
                    info.setText("Score for your hand: ");
                }
            }
            else
            {
                portrait.setName(pState.getAgent().getName());
                portrait.setAvatar(
                    (pState.getDifficulty() == GameModel.Difficulty.EASY) 
                  ? GameIcon.EASY_SMALL 
                  : GameIcon.MEDIUM_SMALL);
                portrait.setScore(pState.getAgent().getScore());
                cards.update(pState.getAgent().getOriginalHand());
                scoreDetails = pState.getAgentDetails();
        		scoreSheet = fillDetails(scoreDetails);
                if (scoreDetails.size() == 0)
            	{
                	info.setText("He scored no points with his hand.");
            	}
            	else
            	{
                	info.setText("Score for his hand: ");
            	}
            }
            // The emblem appears only when the hand shown belongs to the dealer.
            if (pState.getPlayer() == pState.getDealer() && pPlayer)
            	portrait.setDealer(true);
            else if (pState.getAgent() == pState.getDealer() && !pPlayer)
            	portrait.setDealer(true);
            else
            	portrait.setDealer(false);
        }

        GridBagConstraints constraint = new GridBagConstraints();
        constraint.weightx = 1.0d;
        constraint.weighty = 1.0d;

        constraint.gridx = 0;
        constraint.gridy = 0;
        summary.add(portrait, constraint);

        constraint.gridx = 1;
        constraint.gridy = 0;
        summary.add(cards, constraint);

        constraint.gridx = 2;
        constraint.gridy = 0;
        summary.add(starter, constraint);

        constraint.gridx = 1;
        constraint.gridy = 1;

        JPanel details = new JPanel(new FlowLayout());
        details.setBackground(Settings.UI_COLOR);
        details.add(info);

        // fillDetails returns an empty panel for an empty list. With zero score lines, no spacer
        // or sheet is added and the info icon switches to NOPOINTS.
        if (scoreSheet.getComponents().length > 0)
        {
            // Leaves a 20-pixel horizontal gap between the info label and the score lines.
            details.add(Box.createRigidArea(new Dimension(20, 0)));
            details.add(scoreSheet);
        }
        else
        {
            info.setIcon(GameIcon.NOPOINTS);
        }
        summary.add(details, constraint);

        constraint.gridx = 1;
        constraint.gridy = 2;

        // Picks the button that moves to the next page. The non-dealer's page gets See Dealer
        // Score, the dealer's page gets See Crib Score and the crib page gets aViewPerform.
        // Example: the player dealt and pPlayer is false, so the agent's page is the non-dealer
        // page and gets aSeeDealerScore.
        AAButton command;
        if (pCrib)
        {
            command = aViewPerform;
        }
        else
        {
            if (pState.getDealer() == pState.getPlayer())
            {
                if (pPlayer)
                {
                    command = aSeeCribScore;
                }
                else
                {
                    command = aSeeDealerScore;
                }
            }
            else
            {
                if (pPlayer)
                {
                    command = aSeeDealerScore;
                }
                else
                {
                    command = aSeeCribScore;
                }
            }
        }

        // A Swing component has only one parent; each of the three buttons is placed on exactly
        // one of the pages built per update.
        summary.add(command, constraint);

        return summary;
    }

    /**
     * Same layout and button choice as the IEndOfRound version, except that each shown score above
     * 61 is shown as 61.
     */
    private JPanel createScoreSummary(IGameOver pState,
    		boolean pPlayer, 
    		boolean pCrib)
    {
    	JPanel summary = new JPanel();
    	summary.setLayout(new GridBagLayout());
    	summary.setBackground(Settings.UI_COLOR);

    	PlayerPortrait portrait = new PlayerPortrait();
    	CardButton starter = new CardButton(pState.getStarter());
    	StaticCards cards = 
    	new StaticCards(new FlatLayout(Orientation.HORIZONTAL, 
    			Settings.CARD_FLAT_PADDING,
    			true));

    	List<String> scoreDetails;
    	AALabel info = new AALabel();
    	info.setIcon(GameIcon.POINTS);
    	JPanel scoreSheet;

    	if (pCrib)
    	{
    		Set<Card> crib = pState.getCrib();
    		for (Card c: crib)
    		{
    			if (!c.isVisible())
    				c.flip();
    		}
    		cards.update(crib);
    		List<String> cribDetails = pState.getCribDetails();
    		scoreSheet = fillDetails(cribDetails);
    		if (pState.getDealer() == pState.getPlayer())
    		{
    			portrait.setName(pState.getPlayer().getName());
    			portrait.setAvatar(GameIcon.PERSON_SMALL);
    			// Example: a score of 65 is shown as 61, and a score of 58 stays 58.
    			portrait.setScore(pState.getPlayer().getScore()>61?61:pState.getPlayer().getScore());
    			if (cribDetails.size() == 0)
    			{
    				info.setText("You scored no points with your crib.");
    			}
    			else
    			{
    				info.setText("Score for your crib: ");
    			}
    		}
    		else
    		{
    			portrait.setName(pState.getAgent().getName());
    			portrait.setAvatar(
    					(pState.getDifficulty() == GameModel.Difficulty.EASY) 
    					? GameIcon.EASY_SMALL 
    							: GameIcon.MEDIUM_SMALL);
    			portrait.setScore(pState.getAgent().getScore()>61?61:pState.getAgent().getScore());
    			info.setText("Score for his crib: ");
    			if (cribDetails.size() == 0)
    			{
    				info.setText("He scored no points with his crib.");
    			}
    			else
    			{
    				info.setText("Score for his crib: ");
    			}
    		}
    		portrait.setDealer(true);
    	}
    	else
    	{
    		if (pPlayer)
    		{
    			portrait.setName(pState.getPlayer().getName());
    			portrait.setAvatar(GameIcon.PERSON_SMALL);
    			portrait.setScore(pState.getPlayer().getScore()>61?61:pState.getPlayer().getScore());
    			cards.update(pState.getPlayer().getOriginalHand());
    			scoreDetails = pState.getPlayerDetails();
    			scoreSheet = fillDetails(scoreDetails);
    			if (scoreDetails.size() == 0)
    			{
    				info.setText("You scored no points with your hand.");
    			}
    			else
    			{
    				info.setText("Score for your hand: ");
    			}
    		}
    		else
    		{
    			portrait.setName(pState.getAgent().getName());
    			portrait.setAvatar(
    					(pState.getDifficulty() == GameModel.Difficulty.EASY) 
    					? GameIcon.EASY_SMALL 
    							: GameIcon.MEDIUM_SMALL);
    			portrait.setScore(pState.getAgent().getScore()>61?61:pState.getAgent().getScore());
    			cards.update(pState.getAgent().getOriginalHand());
    			scoreDetails = pState.getAgentDetails();
    			scoreSheet = fillDetails(scoreDetails);
    			if (scoreDetails.size() == 0)
    			{
    				info.setText("He scored no points with his hand.");
    			}
    			else
    			{
    				info.setText("Score for his hand: ");
    			}
    		}
    		if (pState.getPlayer() == pState.getDealer() && pPlayer)
    			portrait.setDealer(true);
    		else if (pState.getAgent() == pState.getDealer() && !pPlayer)
    			portrait.setDealer(true);
    		else
    			portrait.setDealer(false);
    	}

    	GridBagConstraints constraint = new GridBagConstraints();
    	constraint.weightx = 1.0d;
    	constraint.weighty = 1.0d;

    	constraint.gridx = 0;
    	constraint.gridy = 0;
    	summary.add(portrait, constraint);

    	constraint.gridx = 1;
    	constraint.gridy = 0;
    	summary.add(cards, constraint);

    	constraint.gridx = 2;
    	constraint.gridy = 0;
    	summary.add(starter, constraint);

    	constraint.gridx = 1;
    	constraint.gridy = 1;

    	JPanel details = new JPanel(new FlowLayout());
    	details.setBackground(Settings.UI_COLOR);
    	details.add(info);

    	if (scoreSheet.getComponents().length > 0)
    	{
    		details.add(Box.createRigidArea(new Dimension(20, 0)));
    		details.add(scoreSheet);
    	}
    	else
    	{
    		info.setIcon(GameIcon.NOPOINTS);
    	}
    	summary.add(details, constraint);

    	constraint.gridx = 1;
    	constraint.gridy = 2;

    	AAButton command;
    	if (pCrib)
    	{
    		command = aViewPerform;
    	}
    	else
    	{
    		if (pState.getDealer() == pState.getPlayer())
    		{
    			if (pPlayer)
    			{
    				command = aSeeCribScore;
    			}
    			else
    			{
    				command = aSeeDealerScore;
    			}
    		}
    		else
    		{
    			if (pPlayer)
    			{
    				command = aSeeDealerScore;
    			}
    			else
    			{
    				command = aSeeCribScore;
    			}
    		}
    	}

    	summary.add(command, constraint);

    	return summary;
    }
    /**
     * Builds a vertical, left-aligned stack with one SCORE-icon label per detail line; three lines
     * give three labels. An empty list gives an empty panel, which callers detect by its zero
     * component count.
     */
    private JPanel fillDetails(List<String> pDetails)
    {
    	if (pDetails.size() == 0)
    	{
    		JPanel empty = new JPanel();
    		empty.setBackground(Settings.UI_COLOR);
    		return empty;
    	}

        JPanel details = new JPanel();
        details.setBackground(Settings.UI_COLOR);
        details.setLayout(new BoxLayout(details, BoxLayout.Y_AXIS));

        for (String score: pDetails)
        {
            AALabel label = new AALabel(GameIcon.SCORE, score);
            label.setAlignmentX(LEFT_ALIGNMENT);
            details.add(label);
        }
        return details;
    }

}
