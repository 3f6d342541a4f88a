/*
 * Gson-mapped response holding a single status string, read only through getStatus.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class LeavingTipResponse {

  @SerializedName("status")
  private String status;

  public final String getStatus() {
    return this.status;
  }
}
