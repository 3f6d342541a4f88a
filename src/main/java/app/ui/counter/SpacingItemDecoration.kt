package app.ui.counter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of a vertical list: [vertical] above the first row and below every row,
 * [horizontal] on both sides.
 */
class SpacingItemDecoration(private val vertical: Int, private val horizontal: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = vertical
        outRect.bottom = vertical
        outRect.left = horizontal
        outRect.right = horizontal
    }
}

typealias ItemSpacing = SpacingItemDecoration
