package uz.mytaxi.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A bank card of the user as the cards endpoint returns it. The card lists show it by
 * getViewType(): 1 a working card, 2 a failed Payme card, 3 a card in error, 4 a failed Upay card.
 */
@Keep
public final class UserCard {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("number")
    private String number;
    @SerializedName("expired_date")
    private String expDate;
    @SerializedName("card_status")
    private String cardStatus;
    @SerializedName("card_type")
    private String cardType;

    private transient boolean selected;

    public UserCard() {
    }

    public UserCard(int id, String name, String number, String expDate, String cardStatus, String cardType) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.expDate = expDate;
        this.cardStatus = cardStatus;
        this.cardType = cardType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getViewType() {
        if ("error".equals(cardStatus)) {
            return 3;
        }
        if ("fail".equals(cardStatus)) {
            return "upay".equals(cardType) ? 4 : 2;
        }
        return 1;
    }
}
