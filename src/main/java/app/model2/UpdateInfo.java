/*
 * Gson-mapped update descriptor: whether an update is forced and the url to get it from. Both
 * fields start as null and are filled by Gson from force_update and url. A key missing from the
 * JSON leaves its field null, so getIsForceUpdate can return null. equals and hashCode cover both
 * fields and handle nulls.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UpdateInfo {
    @SerializedName("force_update")
    private final Boolean isForceUpdate = null;

    @SerializedName("url")
    private final String url = null;

    @Override
    public String toString() {
        return "UpdateInfo(isForceUpdate=" + isForceUpdate + ", url=" + url + ')';
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean getIsForceUpdate() {
        return this.isForceUpdate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof  UpdateInfo)) {
            return false;
        }
        final UpdateInfo that = (UpdateInfo) other;
        if (!Objects.equals(this.isForceUpdate, that.isForceUpdate)) {
            return false;
        }

        if (!Objects.equals(this.url, that.url)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final Boolean isForceUpdate = this.isForceUpdate;

        // Example: force_update true with a null url gives 1231 * 31 + 0 = 38161, since
        // Boolean.TRUE hashes to 1231.
        final int result = (isForceUpdate == null ? 0 : isForceUpdate.hashCode()) * 31;

        final String url = this.url;

        return result + (url != null ? url.hashCode() : 0);
    }
}
