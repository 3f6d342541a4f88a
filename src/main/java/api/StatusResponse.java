/*
 * Gson-mapped response that reads only the "status" string from the body.
 */
package api;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    private final String status = null;

    public final String getStatus() {
        return this.status;
    }
}
