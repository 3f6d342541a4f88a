/*
 * Data-binding subclass of BaseLayoutBinding that takes six views out of an array by index and
 * registers itself as the root's binding. It tracks pending work in a dirty-flag word: the
 * constructor sets one flag before calling an inherited method, c clears all flags, and e reports
 * whether any remain. bindVariables does nothing, so no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public final class TransparentOverlayBindingImpl extends BaseLayoutBinding {

    public static final SparseIntArray idMapping;
    static {
        idMapping = new SparseIntArray();
        // Each entry maps a view id to its slot in the six-element array the constructor reads.
        // Slot 0 has no entry here and ends up as bottomLayout.
        idMapping.put(R.id.left_transparent, 1);
        idMapping.put(R.id.frameLayout, 2);
        idMapping.put(com.mapbox.maps.R.id.icon, 3);
        idMapping.put(R.id.textView18, 4);
        idMapping.put(R.id.right_transparent, 5);
    }
    /**
     * Starts as -1, with all bits set, but the constructor replaces it with 2.
     */
    public long dirtyFlags = -1;

    public TransparentOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(root, 6, idMapping));
    }

    private TransparentOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots follow idMapping: frameLayout is slot 2, icon slot 3 goes to leftImage,
        // left_transparent slot 1 goes to centerImage, right_transparent slot 5 goes to
        // rightImage, and textView18 slot 4 goes to messageText. A view of the wrong type in any
        // slot throws ClassCastException.
        super(bindingComponent, root, (FrameLayout) objects[2], (ImageView) objects[3], (ImageView) objects[1], (ImageView) objects[5], (LinearLayout) objects[0], (TextView) objects[4]);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can be retrieved
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // All reads and writes of dirtyFlags lock on this, as in c and e, so a value written on
        // one thread is seen whole by another.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        i();
    }

    @Override
    public final void c() {
        // Clears every bit at once, so after this call e returns false until something sets a flag
        // again.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            // Any nonzero bit counts as pending. Right after construction this returns true
            // because of the 2 the constructor set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void bindVariables() {
    }
}
