/*
 * Gson-mapped position report for one taxi: id, coordinates, direction, speed and status. Every
 * field is boxed and final, so any of them may be null and none can change after construction. The
 * getters return the values as stored.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Taxi {

  @SerializedName("direction")
  private final Integer direction;

  @SerializedName("id")
  private final Long id;

  @SerializedName("lat")
  private final Double lat;

  /**
   * The JSON key is "lon", while the field and getter use lng.
   */
  @SerializedName("lon")
  private final Double lng;

  @SerializedName("speed")
  private final Integer speed;

  @SerializedName("status")
  private final String status;

  /**
   * lat comes before lng, matching the getters, and direction comes before speed; a swapped pair
   * of same-typed arguments would still compile.
   */
  public Taxi(Long id, Double lat, Double lng, Integer direction, Integer speed, String status) {
    this.id = id;
    this.lat = lat;
    this.lng = lng;
    this.direction = direction;
    this.speed = speed;
    this.status = status;
  }

  // status falls back to null when bit 0x20 of mask is set.
  public Taxi(Long id, Double lat, Double lng, Integer direction, Integer speed, String status, int mask, DefaultConstructorMarker marker) {
    this(id, lat, lng, direction, speed, (mask & 32) != 0 ? null : status);
  }

  public final Integer getDirection() {
    return this.direction;
  }

  public final Long getId() {
    return this.id;
  }

  public final Double getLat() {
    return this.lat;
  }

  public final Double getLng() {
    return this.lng;
  }

  public final Integer getSpeed() {
    return this.speed;
  }

  public final String getStatus() {
    return this.status;
  }
}
