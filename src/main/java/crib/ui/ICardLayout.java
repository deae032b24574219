package crib.ui;

import java.util.Collection;

import javax.swing.JPanel;

/**
 * Layout to display a list of cards.
 */
interface ICardLayout
{
	/**
	 * Layout a collection of cards in a panel.
	 * @param pCards The cards to layout.
	 * @return JPanel The panel that holds the cards.
	 */
	public JPanel layout(Collection<CardButton> pCards);
}
