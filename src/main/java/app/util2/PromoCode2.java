package app.util2;

import checks.NullChecks;

public final class PromoCode2 {
    public PromoCode2(String value, int variant) {
        // Only variant 1 rejects a null name; every other variant stores the value as given.
        switch (variant) {
            case 1:
                NullChecks.requireParam("promoCodeName", value);
                // fallthrough
            default:
                this.promoCodeName = value;
        }
    }

    public final String promoCodeName;
}
