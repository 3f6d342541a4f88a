/*
 * Gson model for a single bookmarked place, which toPlace turns into the app's Place model.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import uz.mytaxi.core.model.Place;

public final class PlaceDto {
   @SerializedName("address")
   private String address;
   @SerializedName("alias")
   private String alias;
   @SerializedName("id")
   private Long id;
   @SerializedName("lat")
   private Double lat;
   @SerializedName("lon")
   private Double lon;
   @SerializedName("title")
   private String title;

   public final Place toPlace() {
      Place place = new Place(0);
      Long id = this.id;
      // When the id is null, the place keeps whatever id the Place(0) constructor gave it.
      if (id != null) {
         place.id = id;
      }

      place.setLatitude(this.lat);
      place.setLongitude(this.lon);
      // Every place that comes from this DTO is marked as a favourite, because the DTO describes a
      // bookmark.
      place.isFavourite = Boolean.TRUE;
      place.name = this.title;
      place.setDetails(this.address);
      place.alias = this.alias;
      return place;
   }
}
