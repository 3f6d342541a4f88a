/*
 * Gson model of an error body whose "error" key holds an ErrorInfo; getError returns null when
 * that key is absent.
 */
package api2;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {

    @SerializedName("error")
    private ErrorInfo error;

    public final ErrorInfo getError() {
        return this.error;
    }
}
