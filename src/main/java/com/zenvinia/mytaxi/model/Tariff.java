/*
 * Holds one tariff's data as Gson fills it from JSON, and Tariff$$Parcelable moves it through
 * Parcels by reading and writing these package-private fields directly. A tariff can contain
 * further Tariff objects in tariffs, so the data forms a tree. The constructor gives several boxed
 * fields non-null defaults. Equality is decided by id alone.
 */
package com.zenvinia.mytaxi.model;

import uz.mytaxi.core.model.Popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.navigationFragments.data.models.DeliverySetting;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Tariff extends BaseModel {

    /**
     * Known values of state; only STATE_ACTIVE is tested in this class, by isActive.
     */
    public static final String STATE_ACTIVE = "active";
    public static final String STATE_NOT_ACTIVE = "not_active";
    public static final String STATE_NEW = "new";
    public static final String STATE_SOON = "soon";

    /**
     * Fields are package-private so that Tariff$$Parcelable, in the same package, can access them
     * without accessors.
     */
    @Expose
    @SerializedName("delivery_setting")
    DeliverySetting deliverySetting;

    @SerializedName("base_fare")
    float baseFare;

    @SerializedName("total_price")
    float totalPrice;

    @Expose
    String categoryName;

    @SerializedName("is_surge_price")
    Boolean isSurgePrice;

    @Expose
    @SerializedName("description")
    String description;

    @Expose
    @SerializedName("category_id")
    Integer categoryId;

    @Expose
    Boolean isCategoryTariff;

    @Expose
    Boolean isCategory;

    /**
     * The JSON key differs from the field name: conditioner_enabled_by_default fills
     * isConditionerEnabled.
     */
    @SerializedName("conditioner_enabled_by_default")
    boolean isConditionerEnabled;

    @SerializedName("eta")
    Integer eta;

    @Expose
    String price;

    @Expose
    @SerializedName("car_image")
    String carImage;
    @Expose
    String alias;
    /**
     * Starts at 0 rather than null, and the constructor sets 0 again.
     */
    @SerializedName("surge_price")
    Integer surgePrice = 0;

    @SerializedName("sort")
    Integer sort = 0;

    /**
     * Carries no Gson annotation; Tariff$$Parcelable writes it as a plain 1 or 0.
     */
    public boolean isPopupShown;

    @SerializedName("url_title")
    @Expose
    String urlTitle;

    @Expose
    @SerializedName("extra_description")
    String extraDescription;

    @SerializedName("miniature_url")
    @Expose
    String miniatureUrl;


    @Expose
    Long id;


    @Expose
    @SerializedName("state")
    String state;

    /**
     * Nested tariffs. Tariff$$Parcelable writes and reads them recursively, so nesting can go more
     * than one level deep.
     */
    @Expose
    ArrayList<Tariff> tariffs;

    /**
     * Returns the list itself, so changes made by the caller change this tariff.
     */
    public ArrayList<Tariff> getTariffs() {
        return tariffs;
    }

    public void setTariffs(
            ArrayList<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public Boolean getCategory() {
        return isCategory;
    }

    public void setCategory(Boolean category) {
        isCategory = category;
    }

    @Expose
    String name;
    @Expose
    @SerializedName("url")
    String url;
    @Expose
    @SerializedName("pin_default")
    String pinDefault;
    @Expose
    @SerializedName("pin_busy")
    String pinBusy;

    @Expose
    @SerializedName("popup")
    Popup popup;

    @Expose
    @SerializedName("payment_type_ids")
    List<Integer> paymentTypeIds;

    /**
     * Tariff$$Parcelable builds instances with this constructor before overwriting every field. It
     * makes the boxed flags false and the counters 0 instead of null.
     */
    public Tariff() {
        isCategoryTariff=isCategory=false;
        surgePrice=sort=0;
        isSurgePrice=false;
    }

    public Boolean getCategoryTariff() {
        return isCategoryTariff;
    }

    public void setCategoryTariff(Boolean categoryTariff) {
        isCategoryTariff = categoryTariff;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    /**
     * The Float argument is unboxed into the primitive field, so it must not be null.
     */
    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }


    public boolean isConditionerEnabled() {
        return isConditionerEnabled;
    }

    public void setConditionerEnabled(boolean conditionerEnabled) {
        isConditionerEnabled = conditionerEnabled;
    }

    public DeliverySetting getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(
            DeliverySetting deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    /**
     * Overloaded with setSurgePrice(Integer): this Boolean form sets the isSurgePrice flag, while
     * the Integer form sets the surgePrice amount.
     */
    public void setSurgePrice(Boolean surgePrice) {
        isSurgePrice = surgePrice;
    }

    public Boolean isSurgePrice() {
        return isSurgePrice;
    }

    public float getBaseFare() {
        return baseFare;
    }

    public Integer getSurgePrice() {
        return surgePrice;
    }

    public Integer getEta() {
        return eta;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarImage() {
        return carImage;
    }

    public String getPinDefault() {
        return pinDefault;
    }

    public List<Integer> getPaymentTypeIds() {
        return paymentTypeIds;
    }

    public String getPinBusy() {
        return pinBusy;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Popup getPopup() {
        return popup;
    }


    public String getState() {
        return state;
    }

    public String getMiniatureUrl() {
        return miniatureUrl;
    }

    public boolean isActive() {
        // Calling equals on the constant makes a null state give false instead of throwing.
        return STATE_ACTIVE.equals(state);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBaseFare(float baseFare) {
        this.baseFare = baseFare;
    }

    public void setSurgePrice(Integer surgePrice) {
        this.surgePrice = surgePrice;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Two tariffs are equal only when this one has a non-null id equal to the other's id; a tariff
     * without an id equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {

        return obj != null && obj instanceof Tariff && this.id != null
                && this.id.equals(((Tariff) obj).id);
    }
}
