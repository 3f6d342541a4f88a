/*
 * Holds the pay-debt screen's single required navigation argument, debtAmount, and rebuilds it
 * from a Bundle. fromBundle rejects a bundle that lacks the key or holds null under it, so every
 * instance it returns carries a non-null amount. Equality, hashing and toString all rest on that
 * one string.
 */
package app.debt;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;


public final class PayDebtFragmentArgs implements androidx.navigation.NavArgs {
    public final String debtAmount;

    public PayDebtFragmentArgs(String str) {
        this.debtAmount = str;
    }

    public static final PayDebtFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(PayDebtFragmentArgs.class.getClassLoader());
        // A missing key and a null value are told apart: containsKey catches the first case and
        // the null check after getString catches the second.
        if (!bundle.containsKey("debtAmount")) {
            throw new IllegalArgumentException("Required argument \"debtAmount\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("debtAmount");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"debtAmount\" is marked as non-null but was passed a null value.");
        }
        return new PayDebtFragmentArgs(string);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayDebtFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.debtAmount, ((PayDebtFragmentArgs) obj).debtAmount);
    }

    public int hashCode() {
        // Dereferences debtAmount directly, so an instance built through the public constructor
        // with null throws here.
        return this.debtAmount.hashCode();
    }

    public String toString() {
        return new StringBuilder("PayDebtFragmentArgs(debtAmount=").append(this.debtAmount).append(')').toString();
    }
}
