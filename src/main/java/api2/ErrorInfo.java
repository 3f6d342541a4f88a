/*
 * Gson-bound holder for the "type" string of an error object.
 */
package api2;

import com.google.gson.annotations.SerializedName;

public final class ErrorInfo {

    @SerializedName("type")
    private String type;

    public final String getType() {
        return this.type;
    }
}
