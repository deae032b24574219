/*
 * Turns short card names into cards, lists or sets for tests.
 */
package util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds cards for tests from their short names, such as "5H" or "10S".
 */
public class TestCards
{
  public static Card card(String pName)
  {
    // Tries all 52 cards and returns a new face-down card whose toString matches the name; an
    // unknown name throws.
    for (Card.Rank lRank : Card.Rank.values())
      for (Card.Suit lSuit : Card.Suit.values())
        if (new Card(lRank, lSuit).toString().equals(pName))
          return new Card(lRank, lSuit);
    throw new IllegalArgumentException(pName);
  }

  public static List<Card> list(String... pNames)
  {
    List<Card> lCards = new ArrayList<Card>();
    for (String lName : pNames)
      lCards.add(card(lName));
    return lCards;
  }

  public static Set<Card> set(String... pNames)
  {
    // Equal cards collapse in the set, since Card equality goes by rank and suit.
    return new HashSet<Card>(list(pNames));
  }
}
