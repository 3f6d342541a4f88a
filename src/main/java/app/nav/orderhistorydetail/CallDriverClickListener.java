/*
 * Opens the phone dialer for a past order's driver when a card is tapped. The click handler strips
 * the driver's phone down to its digits, prefixes "tel:+" and starts a dial intent through the
 * fragment, so the fragment must be attached when the click arrives.
 */
package app.nav.orderhistorydetail;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.zenvinia.mytaxi.model.order.OrderDetailDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail.OrderHistoryDetailFragment;


public final class CallDriverClickListener implements View.OnClickListener {
	public final View view;
	public final OrderDetailDTO.Order.Driver driver;
	public final OrderHistoryDetailFragment fragment;

	public CallDriverClickListener(CardView cardView, OrderDetailDTO.Order.Driver driver,
				       OrderHistoryDetailFragment orderHistoryDetailFragment) {
		this.view = cardView;
		this.driver = driver;
		this.fragment = orderHistoryDetailFragment;
	}

	@Override
	public final void onClick(View view) {
		try {
			CardView cardView = (CardView) this.view;
			CharSequence phone = this.driver.getPhone();
			if (phone != null) {
				// Keep only the digits of the phone number
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < phone.length(); i++) {
					char charAt = phone.charAt(i);
					if (Character.isDigit(charAt)) {
						sb.append(charAt);
					}
				}
				String digits = sb.toString();
				Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + digits));
				this.fragment.startActivity(intent);
			}
		} catch (Throwable th) {
			throw th;
		}
	}
}
