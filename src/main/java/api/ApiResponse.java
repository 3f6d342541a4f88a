/*
 * Gson-mapped response body with a "result" payload and an "error" object, of which only the
 * result is exposed.
 */
package api;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName("result")
    private final SendCodeResult result = null;

    @SerializedName("error")
    private final Error error = null;

    public final SendCodeResult getResult() {
        return result;
    }
}
