/*
 * Response wrapper for the "payment_types" JSON array; getPayments returns that same list, or null
 * when the key was absent.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

import java.util.ArrayList;

public class PaymentTypesResponse extends JsonResult {

    @Expose
    @SerializedName("payment_types")
    ArrayList<Payment> payments;

    public ArrayList<Payment> getPayments() {
        return payments;
    }

}
