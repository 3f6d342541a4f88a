/*
 * Holds the PromoInfo read from a JSON "info" key; getInfo returns null when it was absent.
 */
package promo;

import com.google.gson.annotations.SerializedName;

public final class InfoResponse {

    @SerializedName("info")
    private final PromoInfo info = null;

    public final PromoInfo getInfo() {
        return this.info;
    }
}
