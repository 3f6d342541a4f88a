/*
 * Holds a promotional popup received as JSON: an image URL, a title, a description, a
 * refer_to_class target stored as referToTaxi, and whether it has already been shown. It is both
 * Serializable and Parcelable. The Parcelable form writes the four strings and then popupShown as
 * an int, and PopupCreator reads them back in that same order. The no-argument constructor goes
 * through the masked constructor with mask 31, which leaves every field null or false.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Popup implements Serializable, Parcelable {

    @Expose @SerializedName("img_url") private String imageUrl;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("refer_to_class") private String referToTaxi;

    /**
     * Unlike the other fields it has no SerializedName, so its JSON key is the field name itself
     * unless the Gson instance applies a naming policy.
     */
    @Expose private boolean popupShown;

    public static final Creator<Popup> CREATOR = new PopupCreator();

    public Popup() {
        // 31 is binary 11111, one bit for each of the five arguments, so every argument is
        // replaced by its default.
        this(null, null, null, null, false, 31, null);
    }

    public Popup(String imageUrl, String title, String description, String referToTaxi, boolean popupShown) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.referToTaxi = referToTaxi;
        this.popupShown = popupShown;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Popup(String imageUrl, String title, String description, String referToTaxi, boolean popupShown, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x10 keeps the four strings and forces popupShown to false, while mask 0
        // passes all arguments through.
        this((mask & 1) != 0 ? null : imageUrl, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description,
                (mask & 8) == 0 ? referToTaxi : null, (mask & 0x10) != 0 ? false : popupShown);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final void setReferToTaxi(String referToTaxi) {
        this.referToTaxi = referToTaxi;
    }

    public final String getReferToTaxi() {
        return referToTaxi;
    }

    public final void setPopupShown(boolean popupShown) {
        this.popupShown = popupShown;
    }

    public final boolean getPopupShown() {
        return popupShown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imageUrl);
        out.writeString(title);
        out.writeString(description);
        out.writeString(referToTaxi);
        out.writeInt(popupShown ? 1 : 0);
    }

    public static final class PopupCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Four readString calls restore imageUrl, title, description and referToTaxi in
            // constructor-argument order, then any nonzero int makes popupShown true.
            return new Popup(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Popup[size];
        }
    }

}
