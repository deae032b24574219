/*
 * Adds up getPointValue over a card collection, so an empty collection sums to 0.
 */
package util;

import java.util.Collection;

public class Utilities
{
  public static int sum (Collection<Card> pCards)
  {
    int value = 0;
    for (Card c : pCards)
      value += c.getPointValue();
    return value;
  }
}
