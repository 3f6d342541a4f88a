/*
 * Holds the optional promoCodeName argument of the promocode screen and rebuilds it from a
 * navigation Bundle. ActionAddPromocodeFragmentToPromocodeFragment writes the same key. A missing
 * key and a stored null both give a null name. Equality and hash follow the name, and a null name
 * hashes to 0.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;




import androidx.navigation.NavArgs;

public final class PromocodeFragmentArgs implements NavArgs {

    public final String promoCodeName;

    public PromocodeFragmentArgs() {
        // The no-argument form means no promo code was passed.
        this((String) null);
    }

    public PromocodeFragmentArgs(String promoCodeName) {
        this.promoCodeName = promoCodeName;
    }

    public static final PromocodeFragmentArgs fromBundle(Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PromocodeFragmentArgs.class.getClassLoader());
        // getString also returns null for an absent key, so the else branch only states that
        // default.
        if (bundle.containsKey("promoCodeName")) {
            str = bundle.getString("promoCodeName");
        } else {
            str = null;
        }
        return new PromocodeFragmentArgs(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromocodeFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCodeName, ((PromocodeFragmentArgs) obj).promoCodeName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.promoCodeName;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("PromocodeFragmentArgs(promoCodeName=").append(this.promoCodeName).append(')').toString();
    }
}
