package crib.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * Constants that hang out here to be accessible by 
 * all the major classes here in the GUI.
 */
@SuppressWarnings("javadoc")
class Settings
{
    // UI COLORS
    public static final float FADED_ICON_ALPHA = 0.6f;
    /**
     * Shared background for views, portraits and score pages, so nested panels blend together.
     */
    public static final Color UI_COLOR = new Color(91, 174, 45);
    public static final Color MENU_COLOR = new Color(107, 189, 61);

    // CARD SIZING
    public static final int CARD_WIDTH = 73;
    /**
     * StackLayout sizes every card button, and the height or width of its panel, from these two
     * values.
     */
    public static final int CARD_HEIGHT = 97;

    // HARD CODED FONTS
    public static final String FONT_FAMILY = "Trebuchet MS";
    public static final int FONT_SIZE_HEADER = 20;

    public static final int FONT_SIZE_INFO = 16;
    public static final int FONT_STYLE_INFO = Font.BOLD;
    public static final int FONT_SIZE_NORMAL = 12;
    public static final int FONT_STYLE_NORMAL = Font.PLAIN;
    public static final int FONT_SIZE_PLAYER = 14;
    public static final int FONT_STYLE_PLAYER = Font.BOLD;
    public static final int MAX_PLAYER_NAME = 12;

    // LAYOUT PADDING
    public static final int CARD_FLAT_PADDING = 5;
    /**
     * Used as a stack offset with 73-pixel-wide cards, each card covers all but 30 pixels of the
     * one before it.
     */
    public static final int CARD_STACK_OFFSET = 30;
    public static final int GUI_EXTRA_TOP_PADDING = 15;

    // WINDOW SIZE
    public static final int GUI_WIDTH = 800;
    public static final int GUI_HEIGHT = 620;
    public static final float GUI_BORDER_PAD = 0.05f;

    // TITLE
    public static final String TITLE = "Plain-Old Cribbage";
    
    // AI NAMES
    public static final String AI_NAME_EASY = "Justin Timberlake";
    public static final String AI_NAME_MEDIUM = "Terry Tate";
}
