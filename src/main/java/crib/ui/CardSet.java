package crib.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import util.Card;

/**
 * A panel that shows a set of cards, arranged by a card layout.
 */
abstract class CardSet extends JPanel
{
    protected ICardLayout aLayout;

    /**
     * Creates an empty set on the table colour.
     */
    public CardSet()
    {
        setBackground(Settings.UI_COLOR);
    }

    /**
     * Replaces the cards shown.
     * @param pCards The cards to show.
     */
    public void update(Collection<Card> pCards)
    {
        List<CardButton> buttons = new ArrayList<CardButton>();
        for (Card card : pCards)
        {
            buttons.add(createCardButton(card));
        }
        JPanel panel = aLayout.layout(buttons);
        panel.setBackground(Settings.UI_COLOR);

        removeAll();
        add(panel);
        revalidate();
        repaint();
    }

    /**
     * Creates the button for one card.
     * @param pCard The card.
     * @return The button that shows it.
     */
    protected abstract CardButton createCardButton(Card pCard);
}
