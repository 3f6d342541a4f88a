/*
 * Gson model for an API reply that holds a result object and an error object, each parsed from its
 * own key.
 */
package app.payment.api2;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    /**
     * The null initializer only satisfies final; Gson sets the field by reflection while parsing.
     */
    @SerializedName("result")
    private final VerificationData result = null;

    @SerializedName("error")
    private final ApiError error = null;

    /**
     * Returns null when the reply had no result key.
     */
    public final VerificationData getResult() {
        return this.result;
    }
}
