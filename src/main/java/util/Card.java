package util;

/**
 * A playing card of a standard 52-card deck. A new card lies face down.
 */
public class Card implements Comparable<Card>
{
  /**
   * The ranks, from ace (low) to king.
   */
  public enum Rank
  {
    ACE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING
  }

  /**
   * The suits.
   */
  public enum Suit
  {
    CLUBS, DIAMONDS, HEARTS, SPADES
  }

  private final Rank aRank;
  private final Suit aSuit;
  private boolean aVisible;

  /**
   * Creates a face-down card.
   * @param pRank The rank of the card.
   * @param pSuit The suit of the card.
   */
  public Card(Rank pRank, Suit pSuit)
  {
    aRank = pRank;
    aSuit = pSuit;
    aVisible = false;
  }

  /**
   * @return The rank of the card.
   */
  public Rank getRank()
  {
    return aRank;
  }

  /**
   * @return The suit of the card.
   */
  public Suit getSuit()
  {
    return aSuit;
  }

  /**
   * @return The value of the card when counting: ace 1, two to ten their
   * number, face cards 10.
   */
  public int getPointValue()
  {
    return Math.min(aRank.ordinal() + 1, 10);
  }

  /**
   * @return Whether the card lies face up.
   */
  public boolean isVisible()
  {
    return aVisible;
  }

  /**
   * Turns the card over.
   */
  public void flip()
  {
    aVisible = !aVisible;
  }

  /**
   * Orders cards by rank, then by suit.
   * @param pCard The card to compare with.
   * @return Negative, zero or positive as this card comes before, with or after pCard.
   */
  @Override
  public int compareTo(Card pCard)
  {
    if (aRank != pCard.aRank)
      return aRank.compareTo(pCard.aRank);
    return aSuit.compareTo(pCard.aSuit);
  }

  @Override
  public boolean equals(Object pObject)
  {
    return pObject instanceof Card && compareTo((Card) pObject) == 0;
  }

  @Override
  public int hashCode()
  {
    return aRank.ordinal() * Suit.values().length + aSuit.ordinal();
  }

  /**
   * @return The rank and the suit in short, such as "10H" or "QS".
   */
  @Override
  public String toString()
  {
    String lRank = aRank.ordinal() == 0 || aRank.ordinal() >= 10 ? aRank.name().substring(0, 1)
        : Integer.toString(aRank.ordinal() + 1);
    return lRank + aSuit.name().charAt(0);
  }
}
