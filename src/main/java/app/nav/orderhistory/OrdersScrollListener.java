/*
 * Scroll callback for an orders list fragment. While a refresh is pending, it fires the fragment's
 * scrolled-to-top callback with false and clears the flag, so it fires once per pending refresh.
 */
package app.nav.orderhistory;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders.InnerOrdersFragment;

import kotlin.reflect.KProperty;


public final class OrdersScrollListener implements View.OnScrollChangeListener {

    public final InnerOrdersFragment fragment;

    public OrdersScrollListener(InnerOrdersFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollChange(@NonNull View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        InnerOrdersFragment owner = fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only the previous vertical offset is tested. A negative oldScrollY together with the
        // needs-refresh flag triggers the callback, and zero or positive offsets never do.
        if (oldScrollY < 0 && fragment.getNeedsRefresh()) {
            fragment.getOnScrolledToTop().invoke(false);
            fragment.setNeedsRefresh(false);
        }
    }
}
