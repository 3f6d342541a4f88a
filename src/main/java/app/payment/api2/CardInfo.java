/*
 * Gson model of card details: number, number hash, expiry, token, type, and the verify and
 * recurrent flags.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class CardInfo {

    @SerializedName("number")
    private String number;

    @SerializedName("number_hash")
    private String numberHash;

    @SerializedName("expire")
    private String expire;

    @SerializedName("token")
    private String token;

    /**
     * Primitive booleans read as false when the key is absent, so a missing flag cannot be told
     * apart from false.
     */
    @SerializedName("verify")
    private boolean verify;

    @SerializedName("type")
    private String type;

    @SerializedName("recurrent")
    private boolean recurrent;

    /**
     * Null if the JSON had no token.
     */
    public final String getToken() {
        return this.token;
    }
}
