package crib.ui;

import util.IArity0;

/**
 * Very simple command pattern used to pass actions from the model to the view
 * in a clean way.
 */
abstract class GUICommand implements IArity0 {
}
