/*
 * Lays card buttons out as an overlapping stack, each one aOffset pixels further along the chosen
 * axis than the one before. The buttons are optionally sorted by card order first. They are placed
 * by absolute bounds in a null-layout panel whose preferred size spans the whole stack.
 */
package crib.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

class StackLayout implements ICardLayout 
{
    private Orientation aOrientation;
    private int aOffset;
    private boolean aSort;

    public StackLayout(Orientation pOrientation, int pOffset, boolean pSort)
    {
        aOrientation = pOrientation;
        aOffset = pOffset;
        aSort = pSort;
    }

    @Override
    public JPanel layout(Collection<CardButton> pButtons) 
    {
        JPanel panel = new JPanel(null);
        // Works on a copy, so sorting never reorders the caller's collection.
        List<CardButton> buttons = new ArrayList<CardButton>(pButtons);

        if (aSort)
        {
            Collections.sort(buttons, new Comparator<CardButton>() {

                @Override
                public int compare(CardButton o1, CardButton o2) 
                {
                    // Sort order is the card's own compareTo.
                    return o1.getCard().compareTo(o2.getCard());
                }
                
            });
        }

        // Example: with an offset of 30 and three horizontal cards, the x positions are 0, 30 and
        // 60.
        int actualOffset = 0;
        for (CardButton button: buttons)
        {
            if (aOrientation == Orientation.HORIZONTAL)
            {
                button.setBounds(actualOffset, 0,
                                 Settings.CARD_WIDTH, Settings.CARD_HEIGHT);
                actualOffset += aOffset;
            }
            else // vertical
            {
                button.setBounds(0, actualOffset,
                                 Settings.CARD_WIDTH, Settings.CARD_HEIGHT);
                actualOffset += aOffset;
            }
            // each later card goes beneath the earlier ones
            panel.add(button, 0);
        }

        // Example: three horizontal cards with an offset of 30 give a width of 73 + 2*30 = 133 and
        // a height of 97. An empty collection gives the card size minus one offset, e.g. 73 - 30 =
        // 43.
        int width, height;
        if (aOrientation == Orientation.HORIZONTAL)
        {
            width = Settings.CARD_WIDTH + (buttons.size()-1)*aOffset;
            height = Settings.CARD_HEIGHT;
        }
        else
        {
            height = Settings.CARD_HEIGHT + (buttons.size()-1)*aOffset;
            width = Settings.CARD_WIDTH;
        }
        panel.setPreferredSize(new Dimension(width, height));

        return panel;
    }

}
