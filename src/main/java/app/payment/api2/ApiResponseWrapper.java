/*
 * Gson model with the same shape as ApiResponse: a result object and an error object parsed from a
 * reply.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class ApiResponseWrapper {

    @SerializedName("result")
    private final VerificationData result = null;

    @SerializedName("error")
    private final ApiError error = null;

    /**
     * Returns null when the parsed JSON carried no result key.
     */
    public final VerificationData getResult() {
        return this.result;
    }
}
