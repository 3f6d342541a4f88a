package app.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NoOffsetLayoutManager extends LinearSmoothScroller {
    public NoOffsetLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        // Always SNAP_TO_START whatever the layout state; the superclass value is never used.
        return SNAP_TO_START;
    }
}
