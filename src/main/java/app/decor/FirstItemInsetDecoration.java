/*
 * Insets only the item at adapter position 0 by 18 dp on its left, converted to pixels by Dimens;
 * every other item, and every other side, gets zero.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import dimens.Dimens;

/**
 * @noinspection NullableProblems
 */
public final class FirstItemInsetDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Whatever the base call leaves in the rect is overwritten on all four sides below.
        super.getItemOffsets(rect, view, parent, state);
        rect.left = parent.getChildAdapterPosition(view) == 0 ? Dimens.dpToPx(18) : 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
