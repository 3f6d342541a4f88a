/*
 * Starts a new order from a past one when a card is tapped. The click builds a ReOrder from the
 * fragment's order history tariff and the detail's stop points. It then navigates to order
 * creation with that ReOrder as the argument.
 */
package app.nav.orderhistorydetail;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail.OrderHistoryDetailFragment;


public final class ReorderClickListener implements View.OnClickListener {
	public final View view;
	public final OrderHistoryDetailFragment fragment;
	public final OrderDetail detail;

	public ReorderClickListener(CardView cardView,
				    OrderHistoryDetailFragment orderHistoryDetailFragment,
				    OrderDetail orderDetail) {
		this.view = cardView;
		this.fragment = orderHistoryDetailFragment;
		this.detail = orderDetail;
	}

	@Override
	public final void onClick(View view) {
		CardView cardView = (CardView) this.view;
		OrderHistory orderHistory;
		ReOrder reOrder =
		new ReOrder((orderHistory = this.fragment.orderHistory) != null ? Integer.valueOf(orderHistory.tariffId) : null, this.detail.stopPoints);
		ActionOrderDetailToCreateOrder action = new ActionOrderDetailToCreateOrder(reOrder);
		NavController navController = this.fragment.navController;
		if (navController != null) {
			navController.navigate(action);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
			throw null;
		}
	}
}
