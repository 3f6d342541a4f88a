/*
 * Gson model of a card confirmation reply with its status, pan and confirm_url values.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class CardConfirmation {

    @SerializedName("status")
    private final String status = null;

    @SerializedName("pan")
    private final String pan = null;

    /**
     * Gson assigns this final field by reflection.
     */
    @SerializedName("confirm_url")
    private final String confirmUrl = null;

    /**
     * Returns null if the reply lacked confirm_url.
     */
    public final String getConfirmUrl() {
        return this.confirmUrl;
    }
}
