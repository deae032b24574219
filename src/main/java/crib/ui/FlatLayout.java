/*
 * Lays out card buttons in a single row or column inside a new BoxLayout panel, with fixed-size
 * spacers between them. Cards can optionally be sorted first.
 */
package crib.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Layout where cards are arranged in a line with spaces in between
 */
class FlatLayout implements ICardLayout {

	private Orientation aOrientation;
	private int aPadding;
	/**
	 * When true, buttons are ordered by the natural order of their cards before placement.
	 */
	private boolean aSort;
	
	public FlatLayout(Orientation pOrientation, int pPadding, boolean pSort) {
		aOrientation = pOrientation;
		aPadding = pPadding;
		aSort = pSort;
	}
	
	public JPanel layout(Collection<CardButton> pButtons) {
		JPanel panel = new JPanel();
		
		// Works on a copy, so sorting never reorders the caller's collection.
		List<CardButton> buttons = new ArrayList<>(pButtons);
		
		// sort buttons if required
		if (aSort) {
			Collections.sort(buttons, new Comparator<CardButton>() {

				public int compare(CardButton o1, CardButton o2) {
					// Sorting depends on the cards' compareTo; the buttons themselves are not
					// compared.
					return o1.getCard().compareTo(o2.getCard());
				}	
			});
		}
		
		Dimension pad;
		if (aOrientation == Orientation.HORIZONTAL) {
			pad = new Dimension(aPadding, 0);
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		} else {
			pad = new Dimension(0, aPadding);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		}	
		
		for (CardButton button : buttons) {
			panel.add(button);
			// A spacer goes after every button except the last, so three cards give two gaps and
			// one card gives none.
			if (buttons.indexOf(button) < buttons.size() - 1) {
				panel.add(Box.createRigidArea(pad));
			}
		}	
		return panel;
	}
}
