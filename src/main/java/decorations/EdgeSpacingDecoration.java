/*
 * Sets horizontal item offsets in a RecyclerView. Every item gets spacing on both sides, and the
 * outer side of the first and last items is replaced with half of the leftover width.
 */
package decorations;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int leftInset;
	public final int rightInset;
	public final int contentWidth;
	public final int spacing;

	public EdgeSpacingDecoration(int spacing) {
		this.leftInset = 0;
		this.rightInset = 0;
		this.contentWidth = 0;
		this.spacing = spacing;
	}

	@Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(rect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(recyclerView, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		// Default for middle items; the first-item and last-item checks below overwrite it.
		rect.set(this.spacing, 0, this.spacing, 0);
		// The first and last items get half the free width as their outer offset
		if (recyclerView.getChildAdapterPosition(view) == 0) {
			// The constructor stores contentWidth, leftInset and rightInset as 0, so this is (0 -
			// 0) / 2 = 0 and the first item's left offset is 0. Negative results are clamped to 0
			// as well.
			int offset = (this.contentWidth - this.leftInset) / 2;
			rect.set(offset > 0 ? offset : 0, 0, this.spacing, 0);
		}
		int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		Intrinsics.checkNotNull(adapter);
		if (childAdapterPosition == adapter.getItemCount() - 1) {
			RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
			Intrinsics.checkNotNull(adapter2);
			// With a single item the last-item rule is skipped, so that item keeps the first-item
			// offsets.
			if (adapter2.getItemCount() > 1) {
				int endOffset = (this.contentWidth - this.rightInset) / 2;
				if (endOffset <= 0) {
					endOffset = 0;
				}
				rect.set(this.spacing, 0, endOffset, 0);
			}
		}
	}
}
