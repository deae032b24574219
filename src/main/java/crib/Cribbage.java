package crib;

import crib.game.GameModel;
import crib.ui.Gui;

import javax.swing.SwingUtilities;

/**
 * Starts Plain-Old Cribbage: a game model and its window.
 */
public class Cribbage {

    /**
     * Open the game window on the Swing event thread.
     *
     * @param pArgs Not used.
     */
    public static void main(String[] pArgs) {
        SwingUtilities.invokeLater(() -> new Gui(new GameModel()));
    }
}
