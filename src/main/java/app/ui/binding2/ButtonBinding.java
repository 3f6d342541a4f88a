/*
 * Data binding for a layout with a button and a progress bar, driven by two Boolean variables.
 * Each setter records which variable changed as a bit in dirtyFlags, and executeBindings reads and
 * clears those bits, then sets only the visibilities they affect.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public final class ButtonBinding extends DataBindingBase {
    /**
     * Bit 1 means loading changed, bit 2 means cancelable changed, and bit 4 requests the first
     * full bind. The constructor replaces the initial -1 with 4.
     */
    public long dirtyFlags = -1L;

    public ButtonBinding(androidx.databinding.d_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.h(view, 3, null));
    }

    // The bound views are mapped once and handed to the base constructor.
    private ButtonBinding(androidx.databinding.d_2 bindingComponent, View view, Object[] bindings) {
        // The bound views array holds the root ConstraintLayout at index 0, the ProgressBar at 1
        // and the button at 2.
        super(bindingComponent, view, (AppCompatButton) bindings[2], (ProgressBar) bindings[1]);
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting only bit 4 makes the first executeBindings apply both visibilities, because
            // 4 falls inside both the 5 and the 6 masks tested below.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCache;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // this pass marks its bit again for the next pass and the change is not lost.
            dirtyFlagsCache = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean loadingValue = this.loading;
        Boolean cancelableValue = this.cancelable;
        int hiddenVisibility = 8;
        int progressVisibility = 0;
        // Mask 5 is set when loading changed or when this is the first bind.
        long loadingDirty = dirtyFlagsCache & 5L;
        int buttonVisibility;
        if (loadingDirty != 0L) {
            boolean isLoading;
            // A null Boolean counts as false in both checks.
            if (loadingValue == null) {
                isLoading = false;
            } else {
                isLoading = loadingValue;
            }
            if (loadingDirty != 0L) {
                dirtyFlagsCache |= isLoading ? 16L : 8L;
            }
            // The button is shown only while loading is true: true gives 0 (View.VISIBLE) and
            // false gives 8 (View.GONE).
            if (!isLoading) {
                buttonVisibility = 8;
            } else {
                buttonVisibility = 0;
            }
        } else {
            // When loading is not dirty, this value is never applied, because the mask-5 check
            // below skips setVisibility.
            buttonVisibility = 0;
        }
        long cancelableDirty = dirtyFlagsCache & 6L;
        if (cancelableDirty != 0L) {
            boolean isCancelable;
            if (cancelableValue == null) {
                isCancelable = false;
            } else {
                isCancelable = cancelableValue;
            }
            if (cancelableDirty != 0L) {
                dirtyFlagsCache |= isCancelable ? 64L : 32L;
            }
            // The progress bar is VISIBLE when cancelable is true and GONE otherwise, including
            // when it is null.
            progressVisibility = isCancelable ? 0 : hiddenVisibility;
        }
        // A view is touched only when its own bit or the first-bind bit was set, so an unchanged
        // variable does not reset its view.
        if ((dirtyFlagsCache & 5L) != 0L) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlagsCache & 6L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setLoading(Boolean bool) {
        // The value is stored before bit 1 is set, so the rebind it requests reads the new value.
        this.loading = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        a();
        requestRebind();
    }

    @Override
    public final void setCancelable(Boolean bool) {
        // Follows the same order as setLoading, but marks bit 2.
        this.cancelable = bool;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        a();
        requestRebind();
    }
}
