package app.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.a0_2;

public final class NoOffsetLayoutManager extends a0_2 {
    public NoOffsetLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int j() {
        // Always -1 whatever the layout state; the superclass value is never used.
        return -1;
    }
}
