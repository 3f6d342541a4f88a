/*
 * Gson-mapped reply listing nearby taxis with a count and an optional eta; every field is final
 * and exposed only through getters.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class NearTaxisResponse {

  @SerializedName("count")
  private final int count;

  /**
   * Boxed, unlike count, so the eta can be null.
   */
  @SerializedName("eta")
  private final Integer eta;

  @SerializedName("taxis")
  private final List<Taxi> taxis;

  public NearTaxisResponse(int count, List<Taxi> taxis, Integer eta) {
    this.count = count;
    this.taxis = taxis;
    this.eta = eta;
  }

  public final int getCount() {
    return this.count;
  }

  public final Integer getEta() {
    return this.eta;
  }

  public final List<Taxi> getTaxis() {
    return this.taxis;
  }
}
