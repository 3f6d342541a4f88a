/*
 * Request body naming one card by id, written by Gson with a constant card type.
 */
package data.cards;

import com.google.gson.annotations.SerializedName;

public final class CardRequest {

    /**
     * id
     */
    @SerializedName("card_id")
    private final int id;

    public CardRequest(int id) {
        this.id = id;
    }

    @SerializedName("card_type")
    private final String type = "payme";
}
