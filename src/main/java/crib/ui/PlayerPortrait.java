/*
 * Stacks a player's avatar, name and score vertically, each centred. Every setter stores the value
 * and updates its label at once. setDealer redraws the avatar with or without the dealer emblem in
 * the lower right corner, working from the stored avatar, so setAvatar must run before setDealer.
 */
package crib.ui;

import crib.ui.antialias.AALabel;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PlayerPortrait extends JPanel
{
    /**
     * Starts empty so the name label can be built before setName is called.
     */
    private String aName = "";
    private GameIcon aAvatar = null;
    private int aScore = 0;

    private AALabel aNameLabel;
    private JLabel aAvatarLabel;
    private AALabel aScoreLabel;

    public PlayerPortrait()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(Settings.UI_COLOR);

        aAvatarLabel = new JLabel();
        aAvatarLabel.setAlignmentX(CENTER_ALIGNMENT);

        aNameLabel = new AALabel(aName);
        aNameLabel.setAlignmentX(CENTER_ALIGNMENT);
        aNameLabel.setFont(new Font(Settings.FONT_FAMILY, 
                                    Settings.FONT_STYLE_PLAYER,
                                    Settings.FONT_SIZE_PLAYER));

        // The label always reads "Score: " followed by the number, e.g. "Score: 0" until setScore
        // runs.
        aScoreLabel = new AALabel("Score: " + aScore);
        aScoreLabel.setAlignmentX(CENTER_ALIGNMENT);
        aScoreLabel.setFont(new Font(Settings.FONT_FAMILY,
                                     Settings.FONT_STYLE_NORMAL,
                                     Settings.FONT_SIZE_NORMAL));

        add(aAvatarLabel);
        add(aNameLabel);
        add(aScoreLabel);
    }

    @Override
    public void setName(String pName)
    {
        aName = pName;
        aNameLabel.setText(aName);
    }

    public void setAvatar(GameIcon pAvatar)
    { 
        aAvatar = pAvatar;
        // Replaces any dealer emblem; call setDealer afterwards to show it again.
        aAvatarLabel.setIcon(aAvatar.getIcon());
    }

    public void setScore(int pScore)
    { 
        aScore = pScore;
        aScoreLabel.setText("Score: " + aScore);
    }

    public void setDealer(boolean pDealer)
    {
        if(pDealer)
        {
            // The emblem is laid over the stored plain avatar on each call, so repeated calls
            // never stack emblems.
            aAvatarLabel.setIcon(GraphicsUtil.emblemize(aAvatar.getIcon(),
                                                GameIcon.DEALER.getIcon(),
                                                GraphicsUtil.Alignment.SOUTH_EAST));
        }
        else
        {
            // Throws a NullPointerException if setAvatar was never called.
            aAvatarLabel.setIcon(aAvatar.getIcon());
        }
    }
}
