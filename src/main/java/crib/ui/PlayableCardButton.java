/*
 * Shows a card button faded until it is picked or hovered, and only while the card is playable.
 * The constructor and setCard build both the full and the faded icon from the card. setPicked and
 * reset switch between the two icons only while the card is playable. setPlayable clears the pick
 * before it changes playability, and controlRollover decides whether hover and press reveal the
 * full image.
 */
package crib.ui;

import javax.swing.ImageIcon;

import util.Card;
import util.CardImages;

/**
 * Encapsulates swapping of faded/unfaded card images
 * for a card button.
 */
class PlayableCardButton extends CardButton
{
    /**
     * Changes only while aPlayable is true; for an unplayable card it keeps whatever value it last
     * had.
     */
    private boolean aPicked = false;
    private boolean aPlayable;
    private ImageIcon aCardIcon;
    private ImageIcon aFadedCardIcon;

    public PlayableCardButton(Card pCard, boolean pPlayable)
    {
        super(pCard);

        aPlayable = pPlayable;
        aCardIcon = CardImages.getCard(getCard());
        aFadedCardIcon = 
            GraphicsUtil.createTransparentIcon(aCardIcon, 
                                               Settings.FADED_ICON_ALPHA);
        // Every button starts on the faded image; a playable one shows the full image on hover and
        // press.
        controlRollover(aPlayable);
    }

    public void reset()
    {
        // Only a card that is both picked and playable goes back to faded; in every other case the
        // call does nothing.
        if (isPicked() && aPlayable)
        {
            aPicked = false;
            setIcon(aFadedCardIcon);
        }
    }

    public void setPicked(boolean pPicked)
    {
        // For an unplayable card the call is ignored, so both the pick state and the icon stay as
        // they were.
        if (aPlayable)
        {
            aPicked = pPicked;
            if (aPicked)
                setIcon(aCardIcon); 
            else
                setIcon(aFadedCardIcon);
        }
    }

    public void setPlayable(boolean pPlayable)
    {
        // The pick is cleared before aPlayable changes, so it only takes effect when the card was
        // already playable.
        setPicked(false);
        aPlayable = pPlayable;
        if (aPlayable)
            controlRollover(true);
        else
            controlRollover(false);
    }

    /**
     * The button's own enabled state is never changed here; only rollover behaviour is toggled,
     * and only for playable cards.
     */
    @Override
    public void setEnabled(boolean pEnabled)
    {
        if (aPlayable)
            controlRollover(pEnabled);
    }

    public boolean isPicked() { return aPicked; }
    public boolean isPlayable() { return aPlayable; }

    @Override
    public void setCard(Card pCard)
    {
        super.setCard(pCard);

        // Both icons are rebuilt for the new card, but the displayed icon is not reset here; it
        // changes on the next setPicked, reset or rollover change.
        aCardIcon = CardImages.getCard(getCard());
        aFadedCardIcon = 
            GraphicsUtil.createTransparentIcon(aCardIcon, 
                                               Settings.FADED_ICON_ALPHA);
    }

    /**
     * Update faded/unfaded card images 
     *   appropriately to mouse over status
     * @param pEnabled if <code>true</code>, buttons are enabled;
     * enabled buttons change from faded to unfaded when mouse
     * hovers over them
     */
    private void controlRollover(boolean pEnabled)
    {
        // Both branches set the faded icon as the base; they differ only in whether hover and
        // press show the full image.
        if (pEnabled)
        {
            setIcon(aFadedCardIcon);
            setRolloverEnabled(true);
            setRolloverIcon(aCardIcon);
            setPressedIcon(aCardIcon);
        }
        else
        {
            setRolloverEnabled(false);
            setIcon(aFadedCardIcon);
            setPressedIcon(aFadedCardIcon);
        }
    }
}
