package app.ui.target;

import android.view.View;

/**
 * An image target that is bound to one view of type T.
 */
public interface ViewTarget<T extends View> extends ImageTarget {

    /** Returns the view instance for this target. */
    T getView();
}
