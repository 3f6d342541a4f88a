/*
 * Gson model for the error object of an API reply: a numeric code, a message, extra data and an
 * origin.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class ApiError {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private String data;

    @SerializedName("origin")
    private String origin;
}
