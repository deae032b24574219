package util;

import javax.swing.ImageIcon;

/**
 * Loads the card images from the classpath: one face per card, and the back.
 */
public class CardImages
{
  private static final String CARD_LOCATION = "images/cards/";

  /**
   * @param pCard The card to show.
   * @return The image of the card's face.
   */
  public static ImageIcon getCard(Card pCard)
  {
    return load(pCard.getRank().name().toLowerCase() + "_" + pCard.getSuit().name().toLowerCase());
  }

  /**
   * @return The image of the back of a card.
   */
  public static ImageIcon getBack()
  {
    return load("back");
  }

  private static ImageIcon load(String pName)
  {
    return new ImageIcon(CardImages.class.getClassLoader().getResource(CARD_LOCATION + pName + ".png"));
  }
}
