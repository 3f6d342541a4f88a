/*
 * Editable saved-address record built from a Place, a geocoding CandidatesItem or raw values. It
 * is carried between screens as a Parcelable and turned into a server key-value map by
 * toRequestMap. The Place and CandidatesItem constructors start from the all-defaults state and
 * overwrite only what their source supplies, so region, or else id, title and alias, stay null.
 * toRequestMap rewrites street in place, which changes equals, hashCode and what is later
 * parceled.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

import uz.mytaxi.core.model.Place;

import kotlin.jvm.internal.Intrinsics;

public final class NewAddressModel implements Parcelable {
  public Long id;
  public Double lat;
  public Double lon;
  public String street;
  public String region;
  public String title;
  public int sortOrder;
  public String alias;

  public NewAddressModel(Long id, Double lat, Double lon, String street, String region, String title, int sortOrder, String alias) {
    this.id = id;
    this.lat = lat;
    this.lon = lon;
    this.street = street;
    this.region = region;
    this.title = title;
    this.sortOrder = sortOrder;
    this.alias = alias;
  }

  public NewAddressModel(Place place) {
    // Mask 255 leaves id, lat, lon, street, region, title and alias null and sets sortOrder to 1.
    // Region and sortOrder keep those values after the copying below.
    this(null, null, null, null, 255);
    Intrinsics.checkNotNullParameter(place, "place");
    this.id = place.id;
    this.title = place.name;
    this.lon = place.getLongitude();
    this.lat = place.getLatitude();
    this.street = place.getDetails();
    this.alias = place.alias;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("NewAddressModel(id=");
    sb.append(this.id);
    sb.append(", lat=");
    sb.append(this.lat);
    sb.append(", lon=");
    sb.append(this.lon);
    sb.append(", street=");
    sb.append(this.street);
    sb.append(", region=");
    sb.append(this.region);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", sortOrder=");
    sb.append(this.sortOrder);
    sb.append(", alias=");
    return sb.append(this.alias).append(')').toString();
  }

  public NewAddressModel() {
    this(null, null, null, null, 255);
  }

  public NewAddressModel(CandidatesItem candidatesItem) {
    // Only the coordinates and the two address strings are copied, so id, title and alias stay
    // null and sortOrder stays 1.
    this(null, null, null, null, 255);
    Intrinsics.checkNotNullParameter(candidatesItem, "item");
    this.lat = candidatesItem.getLocation().getLat();
    this.lon = candidatesItem.getLocation().getLng();
    this.street = candidatesItem.getFormattedAddress();
    this.region = candidatesItem.getAddress();
  }

  // Arguments whose bit is set in mask take their default value; sortOrder becomes 1 when bit 0x40 is set.
  public NewAddressModel(Double lat, Double lon, String street, String region, int mask) {
    // id, title and alias are always null here, whatever the mask.
    this(null, (mask & 2) != 0 ? null : lat, (mask & 4) != 0 ? null : lon, (mask & 8) != 0 ? null : street, (mask & 16) != 0 ? null : region, null, (mask & 64) != 0 ? 1 : 0, null);
  }

  public final Double getLat() {
    return this.lat;
  }

  public final Double getLon() {
    return this.lon;
  }

  public final String getStreet() {
    return this.street;
  }

  @Override // android.os.Parcelable
  public final int describeContents() {
    return 0;
  }

  public final void setAlias(String alias) {
    this.alias = alias;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // writeValue tags each value with its type, so a null id, lat or lon survives the round trip
    // as null.
    parcel.writeValue(this.id);
    parcel.writeValue(this.lat);
    parcel.writeValue(this.lon);
    parcel.writeString(this.street);
    parcel.writeString(this.region);
    parcel.writeString(this.title);
    parcel.writeInt(this.sortOrder);
    parcel.writeString(this.alias);
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NewAddressModel)) {
      return false;
    }
    NewAddressModel newAddressModel = (NewAddressModel) obj;
    if (!Intrinsics.areEqual(this.id, newAddressModel.id) || !Intrinsics.areEqual(this.lat, newAddressModel.lat) || !Intrinsics.areEqual(this.lon, newAddressModel.lon) || !Intrinsics.areEqual(this.street, newAddressModel.street) || !Intrinsics.areEqual(this.region, newAddressModel.region) || !Intrinsics.areEqual(this.title, newAddressModel.title) || this.sortOrder != newAddressModel.sortOrder || !Intrinsics.areEqual(this.alias, newAddressModel.alias)) {
      return false;
    }
    return true;
  }

  /**
   * The id key is added only for a non-null id. Every other key is put even when its value is
   * null, which HashMap accepts.
   */
  public final HashMap<String, Object> toRequestMap() {
    HashMap<String, Object> hashMap = new HashMap<>();
    Long id = this.id;
    if (id != null) {
      hashMap.put("id", id);
    }
    if (this.street == null) {
      // With no street, the coordinates become the address text at five decimals with a period
      // separator: lat 41.311081 and lon 69.240562 give "41.31108, 69.24056".
      this.street = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{this.lat, this.lon}, 2));
      Intrinsics.checkNotNullExpressionValue(this.street, "format(locale, format, *args)");
    } else if (this.street.length() > 50) {
      String street = this.street;
      String trimmed = street != null ? StringsKt.trim(street).toString() : null;
      String substring = trimmed != null ? trimmed.substring(0, Math.min(50, trimmed.length())) : null;
      Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
      // The shortened text replaces the field itself, so the model keeps it after the call.
      this.street = substring;
    }
    hashMap.put("address", this.street);
    hashMap.put("lat", this.lat);
    hashMap.put("lon", this.lon);
    hashMap.put("title", this.title);
    // Sent as a boxed Integer under the snake_case key.
    hashMap.put("sort_order", Integer.valueOf(this.sortOrder));
    hashMap.put("alias", this.alias);
    return hashMap;
  }

  public final int hashCode() {
    Long id = this.id;
    // Combines the same eight fields that equals compares, using the 31-multiplier scheme with
    // nulls counting as 0, so equal models hash alike.
    int idHash = (id == null ? 0 : id.hashCode()) * 31;
    Double lat = this.lat;
    int latHash = (idHash + (lat == null ? 0 : lat.hashCode())) * 31;
    Double lon = this.lon;
    int lonHash = (latHash + (lon == null ? 0 : lon.hashCode())) * 31;
    String street = this.street;
    int streetHash = (lonHash + (street == null ? 0 : street.hashCode())) * 31;
    String region = this.region;
    int regionHash = (streetHash + (region == null ? 0 : region.hashCode())) * 31;
    String title = this.title;
    int titleHash = (((regionHash + (title == null ? 0 : title.hashCode())) * 31) + this.sortOrder) * 31;
    String alias = this.alias;
    return titleHash + (alias != null ? alias.hashCode() : 0);
  }

  public static final ParcelCreator CREATOR = new ParcelCreator();

  public static final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Object idValue = parcel.readValue(Long.TYPE.getClassLoader());
      // A value of any other type, including null, leaves the field null.
      Long id = idValue instanceof Long ? (Long) idValue : null;
      Object latValue = parcel.readValue(Double.TYPE.getClassLoader());
      Double lat = latValue instanceof Double ? (Double) latValue : null;
      Object lonValue = parcel.readValue(Double.TYPE.getClassLoader());
      Double lon = null;
      if (lonValue instanceof Double) {
        lon = (Double) lonValue;
      }
      // Java evaluates these arguments left to right, so street, region, title, sortOrder and
      // alias are read in the order writeToParcel wrote them.
      return new NewAddressModel(id, lat, lon, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
      return new NewAddressModel[size];
    }
  }
}
