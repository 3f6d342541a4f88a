/*
 * Holds the one required navigation argument, an Order, for the corporate order detail screen, and
 * rebuilds it from a Bundle. fromBundle hands off to BundleReader.read, which checks the key, the
 * Order type and non-nullness before it builds the args. equals and hashCode look only at the
 * order, so two args objects that wrap equal orders are treated as the same.
 */
package corporate.order;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;


import uz.mytaxi.feature.corporate.data.models.Order;

public final class CorporateOrderDetailFragmentArgs implements NavArgs {

    /**
     * fromBundle never yields a null order here, but the public constructor does not check it, and
     * a null order makes hashCode throw.
     */
    public final Order order;

    public CorporateOrderDetailFragmentArgs(final Order order) {
        this.order = order;
    }

    /**
     * @return CorporateOrderDetailFragmentArgs
     * @throws IllegalArgumentException if the required key is missing or has a null value
     */
    public static final CorporateOrderDetailFragmentArgs fromBundle(final Bundle bundle) {
        return CorporateOrderDetailFragmentArgs.BundleReader.read(bundle);
    }

    @Override
    public final String toString() {
        return "CorporateOrderDetailFragmentArgs(order=" + this.order + ')';
    }

    @Override
    public final int hashCode() {
        return this.order.hashCode();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CorporateOrderDetailFragmentArgs)) {
            return false;
        }
        final CorporateOrderDetailFragmentArgs corporateOrderDetailFragmentArgs = (CorporateOrderDetailFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.order, corporateOrderDetailFragmentArgs.order)) {
            return false;
        }
        return true;
    }

    public static final class BundleReader {

        /**
         * Throws IllegalArgumentException when "order" is absent or maps to null. Throws
         * UnsupportedOperationException when Order is neither Parcelable nor Serializable.
         */
        public static CorporateOrderDetailFragmentArgs read(final Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");

            // The class loader is set first so the Bundle can unparcel Order from this app's
            // loader; the default loader may not find app classes.
            bundle.setClassLoader(CorporateOrderDetailFragmentArgs.class.getClassLoader());

            if (!bundle.containsKey("order")) {
                throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
            }

            // This check runs before the value is read, so if Order implemented neither interface,
            // every bundle would fail here the same way.
            if (!Parcelable.class.isAssignableFrom(Order.class) && !Serializable.class.isAssignableFrom(Order.class)) {
                throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // bundle.get returns the raw stored value, so a different type under this key fails
            // the cast with ClassCastException.
            final Order order = (Order) bundle.get("order");

            if (order == null) {
                throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
            }

            return new CorporateOrderDetailFragmentArgs(order);
        }
    }
}
