/*
 * Builds the window on the Swing event thread and clicks through it as a user would: picking a
 * difficulty and a name, discarding two cards, pegging until the round ends, paging through the
 * scores and starting again. Screens are found as the visible card of the content pane's
 * CardLayout container, and widgets by type or button text among showing components only.
 */
package crib.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import crib.game.GameModel;
import crib.ui.antialias.AATextField;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Drives the real window from the start screen through a whole round, as a
 * user clicks it.
 */
class GuiTest
{
	private Gui aGui;

	@Test
	void playsARoundFromTheStartScreen() throws Exception
	{
		// All Swing work, assertions included, runs on the event thread; dispose in finally closes
		// the window even when an assertion fails.
		onEdt(() -> {
			aGui = new Gui(new GameModel());
			try
			{
				playRound();
			}
			finally
			{
				aGui.dispose();
			}
		});
	}

	private void playRound()
	{
		assertEquals("Plain-Old Cribbage", aGui.getTitle());
		assertShows(StartView.class);
		// The first label with an icon on the start screen is the picture the difficulty buttons
		// change; going back to Easy must restore the same Icon instance.
		JLabel picture = find(view(), JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().get();
		Icon easy = picture.getIcon();
		button("Medium - Terry Tate").doClick();
		assertNotSame(easy, picture.getIcon());
		button("Easy - Justin Timberlake").doClick();
		assertSame(easy, picture.getIcon());
		AbstractButton start = button("Start Game");
		assertFalse(start.isEnabled());
		AATextField name = find(aGui.getContentPane(), AATextField.class).get(0);
		name.setText("Tester");
		// The key release lets listeners on typing react; Start is expected to be enabled only
		// after it.
		name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_R, 'r'));
		assertTrue(start.isEnabled());
		start.doClick();

		assertShows(GameInitView.class);
		button("Start Round").doClick();

		assertShows(PlayCribView.class);
		List<PlayableCardButton> hand = find(view(), PlayableCardButton.class);
		assertEquals(6, hand.size());
		int faceUp = 0;
		for (CardButton card : find(view(), CardButton.class))
		{
			if (card.getCard() != null && card.getCard().isVisible())
				faceUp++;
		}
		// Six of the thirteen card buttons must show a face-up card at this point.
		assertEquals(6, faceUp);
		assertEquals(13, find(view(), CardButton.class).size());
		pick(hand.get(0));
		button("Play to crib").doClick();
		// After one discard the crib screen stays up for the second.
		assertShows(PlayCribView.class);
		pick(hand.get(1));
		button("Play to crib").doClick();

		for (int step = 0; !(view() instanceof FinalizeRoundView); step++)
		{
			// The 40-step cap turns a stuck round into a failure instead of an endless loop.
			assertTrue(step < 40, "the round does not end");
			assertFalse(view() instanceof FinalizeGameView, "the game ended in its first round");
			assertTrue(pegValue() <= 31);
			if (view() instanceof PeggingView)
			{
				for (PlayableCardButton card : find(view(), PlayableCardButton.class))
				{
					if (card.isPlayable())
					{
						pick(card);
						break;
					}
				}
				button("Play card").doClick();
			}
			else if (view() instanceof PassView)
			{
				button("Go").doClick();
			}
			else
			{
				assertShows(DonePeggingView.class);
				button("Continue").doClick();
			}
		}

		button("See details").doClick();
		assertShows(RoundEndedView.class);
		assertTrue(scoreShown("hand"));
		button("See Dealer Score").doClick();
		assertTrue(scoreShown("hand"));
		button("See Crib Score").doClick();
		assertTrue(scoreShown("crib"));
		button("New Round").doClick();
		assertShows(PlayCribView.class);

		button("New Game").doClick();
		assertShows(StartView.class);
	}

	private static void onEdt(Runnable pRun) throws Exception
	{
		try
		{
			// invokeAndWait wraps whatever the task throws in an InvocationTargetException; a
			// Runnable throws only unchecked exceptions, so the cause is an Error or a
			// RuntimeException and is rethrown as it is.
			SwingUtilities.invokeAndWait(pRun);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	private Component view()
	{
		// A CardLayout shows only its current card, so the first visible child of that container
		// is the screen on display.
		for (Component child : aGui.getContentPane().getComponents())
		{
			if (child instanceof Container && ((Container) child).getLayout() instanceof CardLayout)
			{
				for (Component screen : ((Container) child).getComponents())
				{
					if (screen.isVisible())
						return screen;
				}
			}
		}
		throw new AssertionError("no screen shows");
	}

	private void assertShows(Class<?> pView)
	{
		assertEquals(pView, view().getClass());
	}

	private static <T> List<T> find(Component pRoot, Class<T> pType)
	{
		List<T> found = new ArrayList<T>();
		// A component is collected only while it is showing, which leaves out buttons on screens
		// not displayed; its children are searched either way.
		if (pType.isInstance(pRoot) && pRoot.isShowing())
			found.add(pType.cast(pRoot));
		if (pRoot instanceof Container)
		{
			for (Component child : ((Container) pRoot).getComponents())
				found.addAll(find(child, pType));
		}
		return found;
	}

	private AbstractButton button(String pText)
	{
		for (AbstractButton button : find(aGui.getContentPane(), AbstractButton.class))
		{
			// Returns the first showing button with exactly this text; the error names the screen
			// currently shown.
			if (pText.equals(button.getText()))
				return button;
		}
		throw new AssertionError("no button " + pText + " on " + view().getClass().getSimpleName());
	}

	private boolean scoreShown(String pWhat)
	{
		for (JLabel label : find(view(), JLabel.class))
		{
			String text = label.getText();
			// A score label either starts with "Score for" or says "no points", and it must name
			// the hand or the crib.
			if (text != null && text.contains(pWhat) && (text.startsWith("Score for") || text.contains("no points")))
				return true;
		}
		return false;
	}

	private int pegValue()
	{
		for (JLabel label : find(view(), JLabel.class))
		{
			if (label.getText() != null && label.getText().startsWith("Peg value: "))
				return Integer.parseInt(label.getText().substring("Peg value: ".length()));
		}
		return 0;
	}

	private static void pick(PlayableCardButton pCard)
	{
		// A single click at (5, 5), dispatched straight to the button.
		pCard.dispatchEvent(new MouseEvent(pCard, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
	}
}
