/*
 * Gson model of an id paired with a string value; a missing "id" key leaves 0 and a missing
 * "value" key leaves null.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public final class IdValue {

    @SerializedName("id")
    private long id;
    @SerializedName("value")
    private String value;

    public final long getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }
}
