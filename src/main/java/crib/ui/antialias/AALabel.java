/*
 * JLabel that turns on antialiasing before painting and also accepts GameIcon values, which it
 * unwraps with getIcon.
 */
package crib.ui.antialias;

import crib.ui.GameIcon;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

public class AALabel extends JLabel
{
  
  public AALabel()
  {
    super();
  }

  public AALabel(String pText)
  {
    super(pText);
  }

  public AALabel(Icon pIcon)
  {
    super(pIcon);
  }
  
  public AALabel(GameIcon pIcon, String pText)
  {
    super(pIcon.getIcon());
    this.setText(pText);
  }

  public AALabel(Icon pIcon, int pPos)
  {
    super(pIcon, pPos);
  }
  
  public void setIcon(GameIcon pIcon)
  {
    super.setIcon(pIcon.getIcon());
  }

  @Override
  public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g;
      // The hint must be set before super.paintComponent, because that call draws the text and
      // icon with this Graphics.
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      super.paintComponent(g);

  }


}
