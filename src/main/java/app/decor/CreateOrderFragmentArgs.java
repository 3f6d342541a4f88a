/*
 * Navigation arguments for the order-creation screen, holding one optional ReOrder under the key
 * "order". fromBundle reads it back from a Bundle, and equality, hash and text form depend on that
 * order alone.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder;
import java.io.Serializable;

public final class CreateOrderFragmentArgs implements androidx.navigation.NavArgs {

    /**
     * Null when no order was passed; the no-argument constructor also yields null.
     */
    public final ReOrder order;

    public CreateOrderFragmentArgs() {
        this(null);
    }

    public static final class ArgsFactory {
        public static CreateOrderFragmentArgs create(Bundle bundle) {
            ReOrder reOrder;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so the Bundle can unmarshal the ReOrder
            // class.
            bundle.setClassLoader(CreateOrderFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("order")) {
                // This type check runs only when the key is present. If ReOrder is neither
                // Parcelable nor Serializable, reading throws UnsupportedOperationException
                // instead of returning args.
                if (Parcelable.class.isAssignableFrom(ReOrder.class) || Serializable.class.isAssignableFrom(ReOrder.class)) {
                    // A key that is present but holds null also gives a null order.
                    reOrder = (ReOrder) bundle.get("order");
                } else {
                    throw new UnsupportedOperationException(ReOrder.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                // A missing key is not an error; it yields args with a null order.
                reOrder = null;
            }
            return new CreateOrderFragmentArgs(reOrder);
        }
    }

    public CreateOrderFragmentArgs(ReOrder reOrder) {
        this.order = reOrder;
    }

    public static final CreateOrderFragmentArgs fromBundle(Bundle bundle) {
        return ArgsFactory.create(bundle);
    }

    public final ReOrder getOrder() {
        return this.order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOrderFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.order, ((CreateOrderFragmentArgs) obj).order);
    }

    /**
     * A null order hashes to 0, in line with equals, which treats two null orders as equal.
     */
    @Override
    public final int hashCode() {
        ReOrder reOrder = this.order;
        if (reOrder == null) {
            return 0;
        }
        return reOrder.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreateOrderFragmentArgs(order=");
        sb.append(this.order);
        sb.append(')');
        return sb.toString();
    }
}
