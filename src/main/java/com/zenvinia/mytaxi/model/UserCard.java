/*
 * Holds one card as Gson reads it from JSON, plus a local selected flag, and moves it through
 * Parcels with a hand-written Parcelable. writeToParcel and the Parcel constructor must keep the
 * same field order: id, name, number, expDate, cardStatus, selected, viewType. A 0 or 1 byte
 * precedes each nullable Integer. Display helpers derive a view type from cardStatus and space the
 * stored number into blocks of four.
 */
package com.zenvinia.mytaxi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCard implements Parcelable {

    /**
     * Local state only, not mapped to JSON, but it is written to the Parcel.
     */
    private boolean selected = false;

    @Expose
    @SerializedName("id")
    Integer id;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("number")
    String number;
    @Expose
    @SerializedName("expired_date")
    String expDate;

    @Expose
    @SerializedName("card_status")
    String cardStatus;

    /**
     * Set by the full constructor and carried through Parcels; getViewType computes its result
     * from cardStatus and does not read this field.
     */
    private Integer viewType;

    public UserCard() {
    }

    public UserCard(int id, String name, String number, String expDate, boolean selected, String cardStatus, int viewType) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.expDate = expDate;
        this.selected = selected;
        this.cardStatus = cardStatus;
        this.viewType=viewType;
    }

    protected UserCard(Parcel in) {
        // A leading byte of 0 marks a null id; otherwise an int follows, mirroring writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        number = in.readString();
        expDate = in.readString();
        cardStatus = in.readString();
        selected = in.readByte() != 0;
        if (in.readByte() == 0) {
            viewType = null;
        } else {
            viewType = in.readInt();
        }
    }

    public Integer getViewType() {
        // Maps cardStatus to a view type: "error" gives 3, "fail" gives 2, and any other value
        // gives 1. cardStatus must be set, because equals is called on it.
        if (cardStatus.equals("error")){
            return 3;
        }
        else if (cardStatus.equals("fail")){
            return 2;
        }
        else
            return 1;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public static final Creator<UserCard> CREATOR = new Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel in) {
            return new UserCard(in);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Unboxes id to int, so it needs a non-null id.
     */
    public int getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getNumber() {
        // Formats on every call; the number field itself is not changed.
        return formatCardNumber(number);
    }
    // Groups the digits in blocks of four separated by spaces
    private String formatCardNumber(String number){
        // For example, "1234567812345678" (length 16) takes spaces at i = 4, 8 and 12. The offset
        // shifts each insert past the spaces already added, at positions 4, 9 and 14, giving "1234
        // 5678 1234 5678". A number of four characters or fewer gets no space.
        StringBuilder out = new StringBuilder(number);
        int offset=0;
        for (int i =4;i<number.length(); i+=4){
            out.insert(i+offset," ");
            offset++;
        }
        return out.toString();
    }
    public String getExpDate() {
        return expDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(expDate);
        dest.writeString(cardStatus);
        // selected is written as a single byte, 1 or 0, with no null case.
        dest.writeByte((byte) (selected ? 1 : 0));
        if (viewType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewType);
        }
    }
}
