/*
 * Startup data response: update info, payment types and a tariffs object whose items list
 * getTariffs unwraps. Tariff categories are also parsed into the private _Tariffs holder.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.model.Payment;
import com.zenvinia.mytaxi.model.Tariff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Statistics extends JsonResult {
    @SerializedName("update_info")
    @Expose
    private UpdateInfo updateInfo;

    @SerializedName("payment_types")
    @Expose
    private List<Payment> paymentTypes;

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public List<Payment> getPaymentTypes() {
        return paymentTypes;
    }

    @SerializedName("tariffs")
    @Expose
    private _Tariffs tariffsTmp;
    /**
     * Never returns null. A missing tariffs object makes tariffsTmp null, and the caught
     * NullPointerException leaves tariffs null; a missing items list has the same result. Both
     * cases yield an empty list.
     */
    public List<Tariff> getTariffs() {
        List<Tariff> tariffs = null;
        try {
            tariffs = tariffsTmp.tariffs;
        } catch(NullPointerException e) {
        }
        // The empty list is newly made on each call, so changes to it don't carry over to the next
        // call.
        return tariffs != null ? tariffs : new ArrayList<>(0);
    }

    private class _Tariffs implements Serializable {
        @SerializedName("category")
        @Expose
        private List<Category> categories;

        @SerializedName("items")
        @Expose
        private List<Tariff> tariffs;

        public List<Tariff> getTariffs() {
            return tariffs;
        }

        public List<Category> getCategories() {
            return categories;
        }

        private class Category implements Serializable {
            @Expose
            private String id;
            @Expose
            private String title;
            @Expose
            private String img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
