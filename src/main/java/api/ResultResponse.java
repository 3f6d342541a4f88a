/*
 * Gson-mapped wrapper that exposes only the "result" object of a response body.
 */
package api;

import com.google.gson.annotations.SerializedName;

public final class ResultResponse {

    @SerializedName("result")
    private SendCodeResult result;

    public final SendCodeResult getResult() {
        return result;
    }
}
