/*
 * Data-binding row for a ReviewReason. The constructor casts views out of a three-slot array, tags
 * the root with this binding and raises initial bit 2, and setItem stores the item and raises bit
 * 1. c() takes and clears the flags under the lock, then copies the item's title into the title
 * view when bit 1 or bit 2 was set. e() reports whether any bit is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

import adapters.TextBindingAdapter;
import app.review.ReviewReason;

public final class ItemBindingImpl extends BaseItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        final SparseIntArray map = viewIdMap;
        // Only the check view's id is mapped here, to slot 2, which the constructor casts to the
        // ImageView.
        map.put(R.id.check, 2);
    }
    public ItemBindingImpl(DataBindingComponent root, View rootView) {
        this(root, rootView, ViewDataBinding.h(rootView, 3, viewIdMap));
    }
    private ItemBindingImpl(DataBindingComponent root, View rootView, Object[] bindings) {
        // Slot 2 becomes image and slot 1 becomes title; slot 0 is the ConstraintLayout root,
        // whose tag is cleared next.
        super(root, rootView, (ImageView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 lies outside setItem's bit 1, so the first c() run with mask 3 sets the title
            // even when no item was ever given.
            this.dirtyFlags = 2;
        }
        super.i();
    }
    @Override
    public final void setItem(ReviewReason item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.a();
        super.i();
    }
    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewReason item = this.item;
        String itemTitle = null;
        // Mask 3 covers bit 1 from setItem and initial bit 2; a null item leaves itemTitle null,
        // and that null is passed on to setText.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemTitle = item.title;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.title, itemTitle);
        }
    }
    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
