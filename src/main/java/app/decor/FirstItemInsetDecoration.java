package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Checks;
import util.NumberUtils;

/**
 * @noinspection NullableProblems
 */
public final class FirstItemInsetDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Checks.checkParameter("outRect", rect);
        Checks.checkParameter("view", view);
        Checks.checkParameter("parent", parent);
        Checks.checkParameter("state", state);
        // Every side is overwritten below, so only the first item gets an inset.
        super.getItemOffsets(rect, view, parent, state);
        // Only position 0 gets a left inset of dpToPx(18); all other positions get 0.
        rect.left = RecyclerView.I(view) == 0 ? NumberUtils.dpToPx(18) : 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
