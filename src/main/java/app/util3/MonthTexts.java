package app.util3;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

/** The "until <month>" text of a promo code's end date. */
public final class MonthTexts {

    /**
     * Month 1 selects until_february, up to 11 for until_december. 0 and every value outside 1 to
     * 11 select until_january. dayOfMonth is passed to the string as its format argument.
     */
    public static final String getUntilMonthText(Resources resources, int dayOfMonth, int month) {
        int textId;
        switch (month) {
            case 1:
                textId = com.zenvinia.mytaxi.R.string.until_february;
                break;
            case 2:
                textId = com.zenvinia.mytaxi.R.string.until_march;
                break;
            case 3:
                textId = com.zenvinia.mytaxi.R.string.until_april;
                break;
            case 4:
                textId = com.zenvinia.mytaxi.R.string.until_may;
                break;
            case 5:
                textId = com.zenvinia.mytaxi.R.string.until_june;
                break;
            case 6:
                textId = com.zenvinia.mytaxi.R.string.until_july;
                break;
            case 7:
                textId = com.zenvinia.mytaxi.R.string.until_august;
                break;
            case 8:
                textId = com.zenvinia.mytaxi.R.string.until_september;
                break;
            case 9:
                textId = com.zenvinia.mytaxi.R.string.until_october;
                break;
            case 10:
                textId = com.zenvinia.mytaxi.R.string.until_november;
                break;
            case 11:
                textId = com.zenvinia.mytaxi.R.string.until_december;
                break;
            default:
                textId = com.zenvinia.mytaxi.R.string.until_january;
                break;
        }
        String text = resources.getString(textId, Integer.valueOf(dayOfMonth));
        Intrinsics.checkNotNullParameter(text, "getString(\n        when \u2026\n        dayOfMonth\n    )");
        return text;
    }
}
