/*
 * Gson-mapped response holding a single url string, read through getUrl.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class FileUrlResponse {
    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return url;
    }
}
