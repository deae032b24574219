package crib.ui;

import java.awt.Dimension;

import javax.swing.JButton;

import util.Card;
import util.CardImages;

/**
 * A button that shows a card: its face when the card is visible, its back
 * otherwise.
 */
class CardButton extends JButton
{
    private Card aCard;

    /**
     * Creates a face-down card, such as the deck.
     */
    public CardButton()
    {
        setBorder(null);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setPreferredSize(new Dimension(Settings.CARD_WIDTH, Settings.CARD_HEIGHT));
        setIcon(CardImages.getBack());
    }

    /**
     * Creates a button for a card.
     * @param pCard The card shown.
     */
    public CardButton(Card pCard)
    {
        this();
        setCard(pCard);
    }

    /**
     * @return The card shown, or null for a face-down card without one.
     */
    public Card getCard()
    {
        return aCard;
    }

    /**
     * Shows a card.
     * @param pCard The card shown.
     */
    public void setCard(Card pCard)
    {
        aCard = pCard;
        setIcon(aCard.isVisible() ? CardImages.getCard(aCard) : CardImages.getBack());
    }
}
