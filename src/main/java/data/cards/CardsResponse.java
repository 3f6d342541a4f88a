/*
 * Gson target for a card list reply: each cards element becomes a Card2.
 */
package data.cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CardsResponse {

    @SerializedName("cards")
    private List<Card2> cards;
    @SerializedName("status")
    private String status;

    public final List<Card2> getCards() {
        return this.cards;
    }
}
