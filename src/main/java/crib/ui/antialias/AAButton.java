/*
 * A Swing button whose text and icon are drawn smoothly: painting sets the antialiasing hint, then
 * runs the standard button painting.
 */
package crib.ui.antialias;

import crib.ui.GameIcon;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * A button painted with antialiasing.
 */
public class AAButton extends JButton
{

  public AAButton()
  {
    super();
  }

  public AAButton(String pText)
  {
    super(pText);
  }

  public AAButton(GameIcon pIcon, String pText)
  {
    super(pText, pIcon.getIcon());
  }

  @Override
  public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g;
      // This is set before super.paintComponent so that the inherited drawing of the text and icon
      // uses the hint.
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      super.paintComponent(g);

  }

}
