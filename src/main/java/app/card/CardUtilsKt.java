/*
 * Classifies a card number by its leading digits, then derives an icon resource and an
 * international flag from that result. getCardIconRes and isInternationalCard both call
 * detectCardType and branch on the ordinal of the Card it returns. Both therefore depend on the
 * declaration order of Card's constants.
 */
package app.card;

import com.zenvinia.mytaxi.R;
import kotlin.text.StringsKt;


import uz.mytaxi.shared.util.Card;

import kotlin.jvm.internal.Intrinsics;

public final class CardUtilsKt {
    /**
     * Prefix tests run in a fixed order and the first match wins. For example, "5412..." fails the
     * first three tests and then matches "54", giving MASTERCARD. Empty or unmatched input returns
     * null.
     */
    public static final Card detectCardType(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (StringsKt.startsWith(str, "9860", false)) {
            return Card.HUMO;
        }
        if (StringsKt.startsWith(str, "8600", false) || StringsKt.startsWith(str, "5614", false)) {
            return Card.UZCARD;
        }
        if (StringsKt.startsWith(str, "4", false)) {
            return Card.VISA;
        }
        if (StringsKt.startsWith(str, "51", false) || StringsKt.startsWith(str, "52", false) || StringsKt.startsWith(str, "53", false) || StringsKt.startsWith(str, "54", false) || StringsKt.startsWith(str, "55", false)) {
            return Card.MASTERCARD;
        }
        if (StringsKt.startsWith(str, "62", false)) {
            return Card.UNION;
        }
        if (StringsKt.startsWith(str, "22", false)) {
            return Card.MIR;
        }
        return null;
    }

    public static final Integer getCardIconRes(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Card card = detectCardType(str);
        // icon resource chosen by the card type's position in Card
        switch (card == null ? -1 : card.ordinal()) {
            case 0:
                return Integer.valueOf(R.drawable.ic_humo_colorful);
            case 1:
                return Integer.valueOf(R.drawable.ic_uzcard_colorful);
            case 2:
                return Integer.valueOf(R.drawable.ic_card_visa);
            case 3:
                return Integer.valueOf(R.drawable.ic_card_mastercard);
            case 4:
                return Integer.valueOf(R.drawable.ic_card_unionpay);
            case 5:
                return Integer.valueOf(R.drawable.ic_card_mir);
            // When no type is detected (ordinal taken as -1), or the ordinal is not listed, the
            // result is null, so callers must handle a missing icon.
            default:
                return null;
        }
    }

    public static final boolean isInternationalCard(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Card card = detectCardType(str);
        int ordinal = card == null ? -1 : card.ordinal();
        // Ordinals 0 and 1, and the case where no type is detected, count as not international.
        if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
            return true;
        }
        return false;
    }
}
