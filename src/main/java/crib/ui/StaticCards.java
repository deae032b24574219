/*
 * Card set that shows each card as a plain CardButton, arranged by the given ICardLayout.
 */
package crib.ui;

import util.Card;

class StaticCards extends CardSet
{
    public StaticCards(ICardLayout pDisplay)
    {
      aLayout = pDisplay;
    }

    @Override
    protected CardButton createCardButton(Card pCard)
    {
      return new CardButton(pCard);
    }   
}
