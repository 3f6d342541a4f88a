/*
 * Holds one card entry read by Gson from JSON, each field filled by reflection from the key named
 * in its annotation; only the id and the number can be read back.
 */
package data.cards;

import com.google.gson.annotations.SerializedName;

public final class Card2 {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private Object name;
    @SerializedName("expire")
    private String expire;
    @SerializedName("number")
    private String number;
    @SerializedName("type")
    private String type;
    @SerializedName("card_status")
    private String cardStatus;

    /**
     * id
     */
    public int getId() {
        return this.id;
    }

    /**
     * number
     */
    public String getNumber() {
        return this.number;
    }
}
