/*
 * Wraps a promo code name. Only variant 1 rejects a null name; every other variant stores whatever
 * value it is given, including null.
 */
package app.util2;


import kotlin.jvm.internal.Intrinsics;
public final class PromoCode2 {
    public PromoCode2(String value, int variant) {
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(value, "promoCodeName");
                // fallthrough
            default:
                this.promoCodeName = value;
        }
    }

    public final String promoCodeName;
}
