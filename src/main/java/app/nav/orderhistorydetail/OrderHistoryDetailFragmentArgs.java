/*
 * Typed navigation arguments for the order history detail screen, carrying one required
 * OrderHistory. fromBundle hands off to the nested Builder, which reads the "orderHistory" entry.
 * It rejects a missing key, a null value, or an OrderHistory type that is neither Parcelable nor
 * Serializable. equals, hashCode and toString all work from that single value.
 */
package app.nav.orderhistorydetail;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory;

import java.io.Serializable;


public final class OrderHistoryDetailFragmentArgs implements androidx.navigation.NavArgs {
	public final OrderHistory orderHistory;

	public OrderHistoryDetailFragmentArgs(OrderHistory orderHistory) {
		this.orderHistory = orderHistory;
	}

	@Override
	public final int hashCode() {
		// Dereferences orderHistory, so this relies on the non-null value that fromBundle
		// guarantees.
		return this.orderHistory.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("OrderHistoryDetailFragmentArgs(orderHistory=");
		builder.append(this.orderHistory);
		builder.append(')');
		return builder.toString();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OrderHistoryDetailFragmentArgs)) {
			return false;
		}
		return Intrinsics.areEqual(this.orderHistory, ((OrderHistoryDetailFragmentArgs) obj).orderHistory);
	}

	public static final OrderHistoryDetailFragmentArgs fromBundle(Bundle bundle) {
		return Builder.createFromBundle(bundle);
	}

	public static final class Builder {
		public static OrderHistoryDetailFragmentArgs createFromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// Set before reading so that unparceling the entry can load the app's OrderHistory
			// class.
			bundle.setClassLoader(OrderHistoryDetailFragmentArgs.class.getClassLoader());
			if (bundle.containsKey("orderHistory")) {
				// Checked against the class itself, not the stored value. If neither interface
				// applies, the read is refused with UnsupportedOperationException.
				if (Parcelable.class.isAssignableFrom(OrderHistory.class) || Serializable.class.isAssignableFrom(OrderHistory.class)) {
					OrderHistory orderHistory = (OrderHistory) bundle.get("orderHistory");
					if (orderHistory != null) {
						return new OrderHistoryDetailFragmentArgs(orderHistory);
					}
					throw new IllegalArgumentException(
					"Argument \"orderHistory\" is marked as non-null but was passed a null value.");
				} else {
					throw new UnsupportedOperationException(OrderHistory.class.getName() +
																			" must implement Parcelable or Serializable or must be an Enum.");
				}
			} else {
				throw new IllegalArgumentException("Required argument \"orderHistory\" is missing and does not have an android:defaultValue");
			}
		}
	}
}
