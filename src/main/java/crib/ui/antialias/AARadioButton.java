/*
 * A radio button drawn with antialiasing: its painting sets the hint, then runs the standard
 * painting.
 */
package crib.ui.antialias;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JRadioButton;

/**
 * A radio button painted with antialiasing.
 */
public class AARadioButton extends JRadioButton
{

  public AARadioButton(String pText)
  {
    super(pText);
  }

  @Override
  public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g;
      // Set first so the later super.paintComponent call draws the label with it.
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      super.paintComponent(g);

  }

}
