/*
 * Saved address read from JSON through Gson, with the keys alias, lat, lon and sort_order mapped
 * onto the fields. It turns itself into a Place that is marked as favourite. toPlace keeps the
 * bookmark's own id, while updatePlace builds the same Place under an id the caller passes in. A
 * missing sort order reads as 0.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class AddressBookmark {
    @SerializedName("alias")
    @Expose
    private String alias;
    @Expose
    private Long id;
    @Expose
    private String title;
    @Expose
    private String address;
    @SerializedName("lat")
    @Expose
    private Double latitude;
    @SerializedName("lon")
    @Expose
    private Double longitude;
    @SerializedName("sort_order")
    @Expose
    private Integer sortOrder;

    public Place toPlace() {
        Place place = new Place();
        place.setId(id);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setIsFavourite(true);
        place.setName(title);
        place.setDetails(address);
        place.setAlias(alias);
        return place;
    }

    public Place updatePlace(long id) {
        Place place = new Place();
        place.setId(id);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setIsFavourite(true);
        place.setName(title);
        place.setDetails(address);
        place.setAlias(alias);
        return place;
    }

    /**
     * On the first read of a null sort order, 0 is written back into the field, so later reads
     * also see 0.
     */
    public Integer getSortOrder() {
        if (sortOrder == null) {
            sortOrder = 0;
        }
        return sortOrder;
    }
}
