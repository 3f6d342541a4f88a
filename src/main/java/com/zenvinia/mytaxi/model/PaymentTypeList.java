/*
 * Response wrapper whose exposed "items" list Gson fills with Payment entries.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.api.JsonResult;

import java.util.List;

public class PaymentTypeList extends JsonResult {
    @Expose
    private List<Payment> items;

    public List<Payment> getPaymentTypes() {
        return items;
    }
}
