/*
 * Gson model of verification data: a phone, a sent flag, a wait value and a nested card, each read
 * through a getter.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class VerificationData {

    @SerializedName("phone")
    private String phone;

    /**
     * Boxed, so a missing key stays null and differs from false; wait is boxed for the same
     * reason.
     */
    @SerializedName("sent")
    private Boolean sent;

    @SerializedName("wait")
    private Long wait;

    @SerializedName("card")
    private CardInfo card;

    /**
     * Null when the reply carried no card object.
     */
    public final CardInfo getCard() {
        return this.card;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Boolean getSent() {
        return this.sent;
    }

    public final Long getWait() {
        return this.wait;
    }
}
