/*
 * Deck holding one card for each Suit and Rank pair on a stack. shuffle refills the deck before
 * shuffling, undoing earlier draws, and draw pops the top card.
 */
package util;

import java.util.Collections;
import java.util.Stack;

public class Deck
{
  
  private Stack<Card> aCards;
  
  public Deck()
  {
    aCards = new Stack<Card>();
    reset();
  }
  
  private void reset()
  {
    aCards.clear();
    for (Card.Suit lSuit : Card.Suit.values())
    {
      for (Card.Rank lRank : Card.Rank.values())
      {
        aCards.add(new Card(lRank, lSuit));
      }
    }
  }
  
  public void shuffle()
  {
    reset();
    Collections.shuffle(aCards);
  }
  
  public Card draw()
  {
    // The assert runs only when assertions are enabled; otherwise popping an empty Stack throws
    // EmptyStackException.
    assert (size() > 0);
    return aCards.pop();
  }
  
  public int size()
  {
    return aCards.size();
  }
  
}
