/*
 * Gson-mapped card details read from the "number", "expire", "recurrent" and "verify" JSON keys,
 * with no accessors of its own.
 */
package api;

import com.google.gson.annotations.SerializedName;

public final class CardInfo {

    @SerializedName("number")
    private String number;

    @SerializedName("expire")
    private String expireDate;

    @SerializedName("recurrent")
    private Boolean recurrent;

    @SerializedName("verify")
    private Boolean verify;
}
