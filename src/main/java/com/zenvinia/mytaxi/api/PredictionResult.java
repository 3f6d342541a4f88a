/*
 * Trip prediction response with a predicted distance and cost. Both are primitive doubles, so an
 * absent key reads as 0.0 and can't be told apart from a real zero.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PredictionResult extends JsonResult {
    @SerializedName("predicted_distance")
    @Expose
    private double predictedDistance;

    @SerializedName("predicted_cost")
    @Expose
    private double predictedCost;

    public double getPredictedDistance() {
        return predictedDistance;
    }

    public double getPredictedCost() {
        return predictedCost;
    }
}
