/*
 * Represents a map location, possibly a saved or favourite one, with coordinates, a description, a
 * name and an alias. The JSON keys lat, long and description map onto latitude, longitude and
 * details. It passes between components as a Parcelable: PlaceCreator reads the fields in exactly
 * the order writeToParcel writes them, with a presence flag before each nullable value. equals,
 * hashCode and toString all cover the same eight fields, so places with equal values also hash
 * alike.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Place implements Parcelable {
	public long id;
	@SerializedName("lat") private Double latitude;
	@SerializedName("long") private Double longitude;
	@SerializedName("description") private String details;

	public final String getDetails() {
		return details;
	}

	public final Double getLatitude() {
		return latitude;
	}

	public final Double getLongitude() {
		return longitude;
	}

	public final void setDetails(String details) {
		this.details = details;
	}

	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public static final class PlaceCreator implements Creator {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			// Reads id, then latitude and longitude each behind a flag, then details and name,
			// then isFavourite behind a flag and stored as a second int compared with 0, then
			// alias and the isAddToFavoriteItem int. This order must stay in step with
			// writeToParcel.
			return new Place(parcel.readLong(), parcel.readInt() == 0 ? null : parcel.readDouble(), parcel
					.readInt() == 0 ? null : parcel.readDouble(), parcel.readString(), parcel.readString(), parcel
					.readInt() == 0 ? null : parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
		}

		@Override
		public final Object[] newArray(int size) {
			return new Place[size];
		}
	}

	public String name;
	public Boolean isFavourite;
	public String alias;
	public boolean isAddToFavoriteItem;
	public static final Creator<Place> CREATOR = new PlaceCreator();

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Place)) {
			return false;
		} else {
			Place place = (Place)o;
			if (id != ((Place) o).id) {
				return false;
			} else if (!Objects.equals(latitude, place.latitude)) {
				return false;
			} else if (!Objects.equals(longitude, place.longitude)) {
				return false;
			} else if (!Objects.equals(details, place.details)) {
				return false;
			} else if (!Objects.equals(name, place.name)) {
				return false;
			} else if (!Objects.equals(isFavourite, place.isFavourite)) {
				return false;
			} else if (!Objects.equals(alias, place.alias)) {
				return false;
			} else {
				if (isAddToFavoriteItem != place.isAddToFavoriteItem) {
					return false;
				}
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		long idValue = id;
		// Folds the upper 32 bits of id into the lower ones, as Long.hashCode does, before the
		// chain that multiplies by 31 over the remaining fields. Null fields add 0, and int
		// overflow simply wraps. Example: id 0, every reference null and isAddToFavoriteItem true
		// gives 0 at each step and a final hash of 1.
		long idHash = idValue ^ idValue >>> 32;
		final int seed = ((int) idHash) * 31;
		Double coordinate = latitude;
		final int withLatitude = (seed + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
		coordinate = longitude;
		final int withLongitude = (withLatitude + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
		final String detailsValue = details;
		final int withDetails = (withLongitude + (detailsValue != null ? detailsValue.hashCode() : 0)) * 31;
		final String nameValue = name;
		final int withName = (withDetails + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
		final Boolean favouriteValue = isFavourite;
		final int withFavourite = (withName + (favouriteValue != null ? favouriteValue.hashCode() : 0)) * 31;
		final String aliasValue = alias;
		return (withFavourite + (aliasValue != null ? aliasValue.hashCode() : 0)) * 31 + (isAddToFavoriteItem ? 1 : 0);
	}

	@Override
	public final String toString() {
		return "Place(id=" + id + ", latitude=" + latitude + ", longitude=" + longitude + ", details=" + details + ", name=" + name + ", isFavourite=" + isFavourite + ", alias=" + alias + ", isAddToFavoriteItem=" + isAddToFavoriteItem + ')';
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		if (latitude == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeDouble(latitude);
		}

		if (longitude == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeDouble(longitude);
		}

		out.writeString(details);
		out.writeString(name);
		// isFavourite has three states, so it gets a presence flag and then its own 0/1 value.
		if (isFavourite == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(isFavourite ? 1 : 0);
		}
		out.writeString(alias);
		out.writeInt(isAddToFavoriteItem ? 1 : 0);
	}

	public Place(long id, Double latitude, Double longitude, String details, String name, Boolean isFavourite, String alias, boolean isAddToFavoriteItem) {
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.details = details;
		this.name = name;
		this.isFavourite = isFavourite;
		this.alias = alias;
		this.isAddToFavoriteItem = isAddToFavoriteItem;
	}

	// Creates an empty place; the argument is ignored.
	public Place(int mask) {
		this(0L, (Double)null, (Double)null, (String)null, (String)null, (Boolean)null, (String)null, false);
	}

	public Place() {
		this(0L, (Double)null, (Double)null, (String)null, (String)null, (Boolean)null, (String)null, false);
	}
}
