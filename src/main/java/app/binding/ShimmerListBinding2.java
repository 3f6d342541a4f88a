package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a list with a shimmer layout, both set once in the constructor.
 */
public final class ShimmerListBinding2 implements ViewBinding {
    public final RecyclerView list;
    public final ShimmerFrameLayout shimmer;

    public ShimmerListBinding2(RecyclerView list, ShimmerFrameLayout shimmer) {
        this.list = list;
        this.shimmer = shimmer;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return list.getRootView();
    }
}
