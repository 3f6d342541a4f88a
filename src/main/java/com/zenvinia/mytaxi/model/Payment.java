/*
 * A payment method that Gson fills from JSON through its @Expose fields, with the server's
 * snake_case keys used for the four flags. App code can also build one locally, either from a
 * UserCard as a card payment or from an alias and title. CASH, CORPORATE and CARD are three
 * ready-made instances built with the two-argument constructor. cardId has no @Expose and so only
 * ever holds a value given through a constructor or setCardId.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.Json;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class Payment extends Json implements Serializable {
    /**
     * These presets are shared, non-final instances, so calling setBalance or setCardId on one
     * changes what every user of that preset sees.
     */
    public static Payment CASH = new Payment("cash", "Cash");
    public static Payment CORPORATE = new Payment("corporate_account", "Corporate");
    public static Payment CARD = new Payment("payme", "Card");

    /**
     * CORPORATE_ACCOUNT and CORPORATE_ALIAS hold the same string, which is also the alias of the
     * CORPORATE preset.
     */
    public static String CORPORATE_ACCOUNT = "corporate_account";
    public static String PAYME_ALIAS = "payme";
    public static String CASH_ALIAS = "cash";
    public static String CORPORATE_ALIAS = "corporate_account";

    @Expose
    private String title;

    @Expose
    private String alias;

    @Expose
    private String userCardNumber;

    @Expose
    private Integer id;

    @Expose
    private Integer balance;

    @Expose
    @SerializedName("is_service_ok")
    private boolean isServiceOk;

    @Expose
    @SerializedName("is_available")
    private boolean isAvailable;

    @Expose
    @SerializedName("is_verified")
    private boolean isVerified;

    @Expose
    @SerializedName("is_default")
    private boolean isDefault;

    private Integer cardId;

    /**
     * Builds a card payment: the alias is fixed to PAYME_ALIAS and the card number fills both
     * title and userCardNumber, while id, balance and the flags keep their defaults.
     */
    public Payment(@NotNull UserCard stringCard) {
        cardId = stringCard.id;
        alias = PAYME_ALIAS;
        title = stringCard.getNumber();
        userCardNumber = stringCard.getNumber();

    }

    public Payment(String alias, String title, Integer cardId, String userCardNumber) {
        this.alias = alias;
        this.title = title;
        this.cardId = cardId;
        this.userCardNumber = userCardNumber;
    }

    /**
     * cardId and userCardNumber stay null, so getCardId on such an instance, including every
     * preset, throws NullPointerException.
     */
    public Payment(String alias, String title){
        this.alias = alias;
        this.title = title;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getBalance() {
        return balance;
    }

    /**
     * Unboxes cardId, so it fails with NullPointerException whenever the field was never set, as
     * in JSON-built instances.
     */
    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCardNumber() {
        return userCardNumber;
    }

    public String getAlias() {
        return alias;
    }


    public boolean isVerified() {
        return isVerified;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isServiceOk() {
        return isServiceOk;
    }



}
