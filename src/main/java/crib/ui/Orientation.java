package crib.ui;

/**
 * The orientation of different components in the GUI.
 */
enum Orientation {HORIZONTAL, VERTICAL};
