/*
 * Selectable favorite-place icon made of an alias string, a drawable resource id and a clicked
 * flag that setClicked or markClicked change. equals and hashCode cover all three fields, so
 * changing clicked changes both, and an Icon should not be mutated while it sits in a hashed
 * collection. As a Parcelable it writes alias, image and clicked in that order, and ParcelCreator
 * reads them back in the same order.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvinia.mytaxi.R;

import kotlin.jvm.internal.Intrinsics;

public final class Icon implements Parcelable {
  public String alias;
  public int image;
  public boolean clicked;

  /**
   * Takes image before alias, the reverse of the other constructors.
   */
  public Icon(int image, String alias, boolean clicked) {
    this.alias = alias;
    this.image = image;
    this.clicked = clicked;
  }

  // Bit 1 of mask selects the default alias, bit 2 the default image.
  public Icon(String alias, int image, int mask) {
    // clicked is always false here. The no-argument constructor's mask 7 sets both default bits,
    // giving the alias "other" and the gray favorite drawable.
    this((mask & 2) != 0 ? R.drawable.ic_favorite_gray : image, (mask & 1) != 0 ? "other" : alias, false);
  }

  /** The icon picker's form: an alias and its picture, not yet chosen. */
  public Icon(String alias, int image) {
    this(image, alias, false);
  }

  public final boolean isClicked() {
    return this.clicked;
  }

  public final void setClicked(boolean clicked) {
    this.clicked = clicked;
  }

  public final String getAlias() {
    return this.alias;
  }

  public final void markClicked() {
    this.clicked = true;
  }

  public final String toString() {
    return new StringBuilder("Icon(alias=").append(this.alias).append(", image=").append(this.image).append(", clicked=").append(this.clicked).append(')').toString();
  }

  @Override // android.os.Parcelable
  public final int describeContents() {
    return 0;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Icon)) {
      return false;
    }
    Icon icon = (Icon) obj;
    if (!Intrinsics.areEqual(this.alias, icon.alias) || this.image != icon.image || this.clicked != icon.clicked) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    String alias = this.alias;
    // Uses the 31-multiplier scheme over alias, image and clicked, with a null alias counting as
    // 0, matching the fields that equals compares.
    int hashCode = (((alias == null ? 0 : alias.hashCode()) * 31) + this.image) * 31;
    int clickedHash = this.clicked ? 1 : 0;
    return hashCode + clickedHash;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.alias);
    parcel.writeInt(this.image);
    // clicked travels as one byte, and the reader treats any nonzero byte as true.
    parcel.writeByte(this.clicked ? (byte) 1 : 0);
  }

  public static final ParcelCreator CREATOR = new ParcelCreator();

  public Icon() {
    this(null, 0, 7);
  }

  public static final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String alias = parcel.readString();
      int image = parcel.readInt();
      boolean clicked = true;
      if (parcel.readByte() == 0) {
        clicked = false;
      }
      return new Icon(image, alias, clicked);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
      return new Icon[size];
    }
  }
}
