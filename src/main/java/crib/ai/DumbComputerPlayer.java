package crib.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Card;

/**
 * The Easy opponent: any two cards for the crib, any playable card on the peg.
 */
public class DumbComputerPlayer implements IComputerPlayer {

    @Override
    public Set<Card> chooseCribCards(Set<Card> pHand, boolean pDealer) {
        List<Card> lHand = new ArrayList<>(pHand);
        Collections.shuffle(lHand);
        return new HashSet<>(lHand.subList(0, 2));
    }

    @Override
    public Card choosePegCard(Set<Card> pPlayable, List<Card> pPeg) {
        List<Card> lPlayable = new ArrayList<>(pPlayable);
        Collections.shuffle(lPlayable);
        return lPlayable.get(0);
    }
}
