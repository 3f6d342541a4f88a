/*
 * View callbacks for drawing nearby taxis for a tariff, showing arrival times keyed by Long,
 * clearing, failing and logging out.
 */
package com.zenvinia.mytaxi.ui.contract;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.api.NearTaxis;
import com.zenvinia.mytaxi.model.Tariff;

public interface NearTaxiContract {
    void renderNearTaxis(Tariff tariff, NearTaxis nearTaxis);
    void setArrivingTime(LinkedTreeMap<Long, Integer> tariffETA);
    void clearNearTaxis();
    void onFail();
    void logout();
}
