/*
 * Pairs each toolbar negative-button kind with the drawable resource shown as its icon.
 */
package uz.mytaxi.feature.auth.choose_country.store.model;

import com.zenvinia.mytaxi.R;

public enum ToolbarNegativeButton {
    BACK(R.drawable.ic_arrow_back),
    EXIT(R.drawable.exit_image);

    public final int iconRes;

    ToolbarNegativeButton(int iconRes) {
        this.iconRes = iconRes;
    }
}
