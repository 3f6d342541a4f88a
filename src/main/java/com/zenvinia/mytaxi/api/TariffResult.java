/*
 * Gson result holding a list of Tariff items and a list of TariffCategory entries, each filled
 * from the exposed field of the same name and left null when the response omits it. A category
 * carries its id, image, sort, title and a list of integer ids read from the JSON key tariff.
 * Every field has a plain getter and setter.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uz.mytaxi.core.model.Tariff;

@Keep
public final class TariffResult extends JsonResult {
    @Expose
    private ArrayList<TariffCategory> categories;

    @Expose
    private List<Tariff> items;

    @Keep
    public static final class TariffCategory {
        /**
         * id and sort are primitive ints, so a missing key leaves 0.
         */
        private int id;
        private String image;
        private int sort;
        /**
         * The JSON key is tariff, singular, while the field holds a list of integers; a missing
         * key leaves it null, not empty.
         */
        @SerializedName("tariff")
        private List<Integer> tariffIDs;
        private String title;

        public final int getId() {
            return this.id;
        }

        public final String getImage() {
            return this.image;
        }

        public final int getSort() {
            return this.sort;
        }

        public final List<Integer> getTariffIDs() {
            return this.tariffIDs;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setSort(int sort) {
            this.sort = sort;
        }

        public final void setTariffIDs(List<Integer> tariffIDs) {
            this.tariffIDs = tariffIDs;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public final ArrayList<TariffCategory> getCategories() {
        return this.categories;
    }

    public final List<Tariff> getItems() {
        return this.items;
    }

    public final void setCategories(ArrayList<TariffCategory> categories) {
        this.categories = categories;
    }

    public final void setItems(List<Tariff> items) {
        this.items = items;
    }
}
