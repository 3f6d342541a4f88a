/*
 * Concrete binding for the order layout. The constructor takes a 38-entry array obtained from the
 * root view with viewIdMap and casts its slots into the base fields. It rejects an included driver
 * layout that lacks its avatar or name, tags the root with this binding and raises initial bit 4.
 * setTitle raises bit 1 and setSubtitle raises bit 2. c() takes and clears the flags under the
 * lock, then sets text and visibility for whichever of title or subtitle is dirty, and e() reports
 * whether any bits are pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zenvinia.mytaxi.R;

import adapters.TextBindingAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewUtils;

public final class OrderBindingImpl extends BaseOrderBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout footer;
    static {
        // Slots 12 to 37 are keyed by layout id here; slots 0 to 11 have no id entry.
        final SparseIntArray map = viewIdMap;
        map.put(R.id.dim, 12);
        map.put(R.id.bottomSheet, 13);
        map.put(R.id.holder, 14);
        map.put(R.id.shimmerContainer, 15);
        map.put(R.id.dataContainer, 16);
        map.put(R.id.carContainer, 17);
        map.put(R.id.lnCarNumber, 18);
        map.put(R.id.tvCarNumberRegion, 19);
        map.put(R.id.tvCarNumber, 20);
        map.put(R.id.imgCarType, 21);
        map.put(R.id.actionsContainer, 22);
        map.put(R.id.btnHelp, 23);
        map.put(R.id.btnAgain, 24);
        map.put(R.id.btnCall, 25);
        map.put(R.id.rvInfo1, 26);
        map.put(R.id.rvMultiPoints, 27);
        map.put(R.id.driverContainer, 28);
        map.put(R.id.imgDriverAvatar, 29);
        map.put(R.id.tvDriverFullName, 30);
        map.put(R.id.tvRatingCount, 31);
        map.put(R.id.tvTripsCount, 32);
        map.put(R.id.rvInfo2, 33);
        map.put(R.id.btnDeleteOrder, 34);
        map.put(R.id.constraintLayout2, 35);
        map.put(R.id.toolbar, 36);
        map.put(R.id.btnBack, 37);
    }
    public OrderBindingImpl(DataBindingComponent root, View rootView) {
        // 38 is the size of the array; every index the constructor reads, from 0 through 37, must
        // fall inside it.
        this(root, rootView, ViewDataBinding.h(rootView, 38, viewIdMap));
    }
    private OrderBindingImpl(DataBindingComponent root, View rootView, Object[] bindings) {
        // Slots are not in parameter order. For example, headerCard gets slot 24 (btnAgain),
        // priceCard gets slot 25 (btnCall), actionCard gets slot 23 (btnHelp) and deleteCard gets
        // slot 34 (btnDeleteOrder). A changed index hands a field another view or throws
        // ClassCastException.
        super(root, rootView, (NestedScrollView) bindings[13], (CardView) bindings[24], (ImageView) bindings[37], (CardView) bindings[25], (CardView) bindings[34], (CardView) bindings[23], (LinearLayout) bindings[16], (View) bindings[12], (ConstraintLayout) bindings[28], (ImageView) bindings[21], (CircleImageView) bindings[29], (LinearLayout) bindings[18], (RecyclerView) bindings[26], (RecyclerView) bindings[33], (RecyclerView) bindings[27], (LinearLayout) bindings[15], (ShimmerFrameLayout) bindings[1], (ShimmerFrameLayout) bindings[4], (ShimmerFrameLayout) bindings[3], (ShimmerFrameLayout) bindings[2], (MaterialToolbar) bindings[36], (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[5], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32]);
        LinearLayout actionsLayout = (LinearLayout) bindings[22];
        ConstraintLayout carLayout = (ConstraintLayout) bindings[17];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[35];
        FrameLayout holderLayout = (FrameLayout) bindings[14];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        Object firstInclude = bindings[8];
        if (firstInclude != null) {
            LinearLayout includeLayout = (LinearLayout) (View) firstInclude;
        }
        Object secondInclude = bindings[9];
        if (secondInclude != null) {
            LinearLayout includeLayout = (LinearLayout) (View) secondInclude;
        }
        Object driverInclude = bindings[10];
        // the included driver layout must hold both its avatar and its name view
        driverCheck: {
            if (driverInclude != null) {
                View driverView = (View) driverInclude;
                ConstraintLayout driverLayout = (ConstraintLayout) driverView;
                // missingId starts as the avatar id and moves to the name id once the avatar is
                // found, so a failed check reports whichever view is absent.
                int missingId = R.id.imgDriverAvatar1;
                if (ViewUtils.findChildById(driverView, R.id.imgDriverAvatar1) != null) {
                    missingId = R.id.tvDriverFullName1;
                    if (ViewUtils.findChildById(driverView, R.id.tvDriverFullName1) != null) {
                        break driverCheck;
                    }
                }
                // getResourceName yields the full resource name, and the thrown
                // NullPointerException stops construction, so no binding is built over an
                // incomplete driver layout.
                String resourceName = driverView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        Object lastInclude = bindings[11];
        if (lastInclude != null) {
            LinearLayout includeLayout = (LinearLayout) (View) lastInclude;
        }
        // footer lives in this subclass because c() hides or shows it together with the subtitle.
        this.footer = (LinearLayout) bindings[6];
        this.footer.setTag(null);
        this.shimmerTop.setTag(null);
        this.shimmerMiddle.setTag(null);
        this.shimmerBottom.setTag(null);
        this.shimmerExtra.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 lies outside both setter bits and inside both masks 5 and 6, so the first c()
            // run updates title and subtitle together.
            this.dirtyFlags = 4;
        }
        super.i();
    }
    @Override
    public final void c() {
        int subtitleVisibility = 0;
        int titleVisibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Mask 5 is title bit 1 plus initial bit 4. An empty title gives visibility 8 (GONE), and
        // any other value gives 0 (VISIBLE). A null title counts as non-empty, because
        // "".equals(null) is false.
        if ((dirtyFlags & 5) != 0) {
            boolean hasTitle = !"".equals(title);
            if ((dirtyFlags & 5) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            titleVisibility = hasTitle ? 0 : 8;
        }
        // Mask 6 is subtitle bit 2 plus initial bit 4, and emptiness is tested the same way as for
        // the title.
        if ((dirtyFlags & 6) != 0) {
            boolean hasSubtitle = !"".equals(subtitle);
            if ((dirtyFlags & 6) != 0) {
                if (hasSubtitle) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            subtitleVisibility = hasSubtitle ? 0 : 8;
        }
        if ((dirtyFlags & 6) != 0) {
            // The subtitle's emptiness hides the whole footer rather than just its text view, and
            // the text is still set even when the footer is gone.
            this.footer.setVisibility(subtitleVisibility);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 5) != 0) {
            // Text is set before visibility. For example, a title of "Ride" leaves the view at 0,
            // while "" sets empty text and then 8.
            TextBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
    }
    @Override
    public final boolean e() {
        // Returns true while any bit raised by the constructor or a setter has not yet been taken
        // by c().
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void setSubtitle(String subtitle) {
        // The value is written before the bit is raised under the lock, so a c() call that takes
        // bit 2 reads this value or a later one.
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        super.a();
        super.i();
    }
    @Override
    public final void setTitle(String title) {
        // The same ordering as in setSubtitle holds for bit 1 and the title field.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.a();
        super.i();
    }
}
