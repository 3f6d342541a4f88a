/*
 * Gson model of a promo code's JSON attributes, mapped field by field through @SerializedName; the
 * class has no constructor or setters, so every value comes from deserialisation and stays null
 * when its key is missing, since all fields are boxed types. Read-only getters expose each field.
 */
package promo;

import com.google.gson.annotations.SerializedName;

public final class PromoCode2 {
    @SerializedName("can_use_times")
    private Integer canUseTimes;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("corp_id")
    private String corpId;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("each_client_use_times")
    private Integer eachClientUseTimes;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("total_usage")
    private Integer totalUsage;
    @SerializedName("type")
    private String type;
    @SerializedName("usage")
    private Integer usage;
    @SerializedName("used_times")
    private Integer usedTimes;
    @SerializedName("value")
    private Integer value;
    @SerializedName("is_active")
    private Boolean isActive;
    @SerializedName("is_for_one_client")
    private Boolean isForOneClient;
    @SerializedName("is_sum_for_one_order")
    private Boolean isSumForOneOrder;

    /** The names the promo code repository reads the activation details under. */
    public String createTime() {
        return createTime;
    }

    /**
     * Reads the same field as getUsage, just as createTime and type above read the fields behind
     * getCreateTime and getType, so each pair always agrees.
     */
    public Integer usage() {
        return usage;
    }

    public String type() {
        return type;
    }

    /**
     * Integer and Boolean getters can return null, so unboxing a result into int or boolean throws
     * NullPointerException when the key was absent.
     */
    public Integer getCanUseTimes() {
        return canUseTimes;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getEachClientUseTimes() {
        return eachClientUseTimes;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Integer getTotalUsage() {
        return totalUsage;
    }

    public String getType() {
        return type;
    }

    public Integer getUsage() {
        return usage;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public Integer getValue() {
        return value;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsForOneClient() {
        return isForOneClient;
    }

    public Boolean getIsSumForOneOrder() {
        return isSumForOneOrder;
    }
}
