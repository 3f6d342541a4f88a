package app.ui.target;

import android.graphics.drawable.Drawable;

/**
 * Receives the three load-lifecycle callbacks, each given a drawable to show.
 */
public interface ImageTarget {

    /**
     * Handle the target starting to load.
     */
    public void onStart(Drawable placeholder);

    /**
     * Handle the resolved error image.
     */
    public void onError(Drawable previous);

    /**
     * Handle the loaded image.
     */
    public void onSuccess(Drawable previous);
}
