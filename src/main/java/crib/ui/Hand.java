package crib.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;

/**
 * A hand is a collection of cards that a user can select to play.
 */
class Hand extends CardSet implements MouseListener
{
	//internals
	private Set<PlayableCardButton> aButtons;
	private int aSelectionLimit;
	private int aSelectedCount;

	/**
	 * Creates a new Hand.
	 * @param pDisplay ICardLayout The used to layout the cards.
	 */
	public Hand(ICardLayout pDisplay)
	{
		aLayout = pDisplay;
		aButtons = new HashSet<PlayableCardButton>();	
		aSelectedCount = 0;
	}
	
	/**
	 * Updates the set of cards shown.
	 * @param pCards The Cards to show.
	 */
	public void update(Collection<Card> pCards)
	{	
		// Cleared before super.update so buttons for the previous cards are dropped. The loop
		// below then sees only buttons added since.
		aButtons.clear();
		super.update(pCards);
		aSelectedCount = 0;
	}
	
	/**
	 * Updates the set of cards and the set of cards that can be played.
	 * @param Collection<Card> pCards The Cards to show.
	 * @param Collection<Card> pPlayable The Cards that can be played.
	 */
	public void update(Collection<Card> pCards, Collection<Card> pPlayable)
	{
		aButtons.clear();
		super.update(pCards);
		// The new buttons start unpicked, so the count starts from zero.
		aSelectedCount = 0;
		
		for (PlayableCardButton button : aButtons)
		{
			// Cards not in pPlayable stay visible, but mouseClicked ignores them.
			if (!pPlayable.contains(button.getCard()))
			{
				button.setPlayable(false);
			}
		}
	}	

	/**
	 * Set the amount of cards that a user can select.
	 * @param pLimit The amount of cards that a user can select.
	 */
	public void setSelectionLimit(int pLimit)
	{
		aSelectionLimit = pLimit;
		
		for (PlayableCardButton button : aButtons)
		{
			// A limit of 0 disables every button. Any other limit only clears the current picks.
			// The limit is 0 until this is called.
			if (aSelectionLimit == 0)
			{
				button.setEnabled(false);
			}
			else
			{ 
				button.setPicked(false);
			}
		}
	}

	/**
	 * Retrieve a list of selected cards by the user.
	 * @return List<Card> A list containing all of the selected cards by the user.
	 */
	public List<Card> getSelectedCards()
	{
		List<Card> selectedCards = new ArrayList<Card>();
		
		for (PlayableCardButton button : aButtons)
		{
			if (button.isPicked())
			{
				selectedCards.add(button.getCard());
			}
		}
		
		//sort
		if (selectedCards.size() > 1)
		{
			// Picks come from a HashSet in no fixed order, so they are sorted for a stable result.
			Collections.sort(selectedCards);
		}
		
		//return result
		return selectedCards;
	}

	/**
	 * Creates a card button.
	 * @param pCard The card represented by the CardButton.
	 * @return CardButton The created cardbutton.
	 */
	public CardButton createCardButton(Card pCard)
	{
		PlayableCardButton button = new PlayableCardButton(pCard, true);
		aButtons.add(button);
		button.addMouseListener(this);
		return button;
	}

	/**
	 * Called when the mouse was clicked.
	 * @param MouseEvent The MouseEvent data containing the source, etc.
	 */
	public void mouseClicked(MouseEvent e)
	{
		// The cast holds because this listener is only attached in createCardButton.
		PlayableCardButton button = (PlayableCardButton)e.getComponent();
		
		if (button.isPlayable())
		{
			if (button.isPicked())
			{
				aSelectedCount--;
				button.setPicked(false);
			}
			else if (aSelectedCount < aSelectionLimit)
			{
				aSelectedCount++;
				button.setPicked(true);
			}
	
			//if the limit has been reached, disabled unselected cards
			for (PlayableCardButton b : aButtons)
			{
				if (!b.isPicked())
				{
					// With limit 2, the second pick disables all unpicked cards. Unpicking one
					// re-enables them.
					b.setEnabled(!(aSelectedCount == aSelectionLimit));
				}
			}
		}
	}

	/**
	 * Called when the mouse was pressed.
	 * @param MouseEvent The MouseEvent data containing the source, etc.
	 */
	public void mousePressed(MouseEvent e) {}
	
	/**
	 * Called when the mouse was released.
	 * @param MouseEvent The MouseEvent data containing the source, etc.
	 */	
	public void mouseReleased(MouseEvent e) {}
	
	/**
	 * Called when the mouse was entered.
	 * @param MouseEvent The MouseEvent data containing the source, etc.
	 */
	public void mouseEntered(MouseEvent e) {}

	/**
	 * Called when the mouse was exited.
	 * @param MouseEvent The MouseEvent data containing the source, etc.
	 */	
	public void mouseExited(MouseEvent e) {}
}
