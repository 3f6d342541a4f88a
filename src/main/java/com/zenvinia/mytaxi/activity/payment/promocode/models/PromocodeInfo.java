/*
 * A promo code record that is both parsed from JSON by Gson and stored by ORMLite in the promocode
 * table. id, name and isSelected are database-only, because they have no @Expose or
 * @SerializedName. success is JSON-only, because it has no @DatabaseField. All the other fields
 * map a JSON key to a column of the same name. The boxed Integer fields can be null when a key or
 * column is empty, so callers must not unbox them blindly.
 */
package com.zenvinia.mytaxi.activity.payment.promocode.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenvinia.mytaxi.model.BaseModel;

@DatabaseTable(tableName = "promocode")
public class PromocodeInfo extends BaseModel {

    /**
     * ORMLite assigns this id on insert; until then it is 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    @DatabaseField(columnName = "name")
    public String name;

    /**
     * setSelected changes only this object; the is_selected column changes only once the record is
     * written back through ORMLite.
     */
    @DatabaseField(columnName = "is_selected")
    public boolean isSelected;

    /**
     * Not a database column, so a record loaded from the table always reports false here.
     */
    @Expose
    @SerializedName(value = "success")
    boolean success;

    @Expose
    @SerializedName(value = "create_time")
    @DatabaseField(columnName = "create_time")
    String createTime;

    @Expose
    @SerializedName(value = "usage")
    @DatabaseField(columnName = "usage")
    Integer usage;

    /**
     * Integer rather than int, so a missing total_usage stays null instead of becoming 0.
     */
    @Expose
    @SerializedName(value = "total_usage")
    @DatabaseField( columnName = "total_usage")
    Integer totalUsage;

    @Expose
    @SerializedName(value= "is_active")
    @DatabaseField(columnName = "is_active")
    boolean isActive;

    @Expose
    @SerializedName(value = "type")
    @DatabaseField(columnName = "type")
    String type;

    @Expose
    @SerializedName(value = "value")
    @DatabaseField(columnName = "value")
    Integer value;

    @Expose
    @SerializedName(value = "expire_time")
    @DatabaseField(columnName = "expire_time")
    String expireTime;

    @Expose
    @SerializedName(value = "is_for_one_client")
    @DatabaseField(columnName = "is_for_one_client")
    boolean isForOneClient;

    /**
     * The JSON key client_id maps to a field spelled clientid, which is also the spelling
     * getClientid uses.
     */
    @Expose
    @SerializedName(value = "client_id")
    @DatabaseField(columnName = "client_id")
    String clientid;


    @Expose
    @SerializedName(value = "corp_id")
    @DatabaseField(columnName = "corp_id")
    String corpId;

    /**
     * can_use_times and used_times are kept exactly as the server sends them; nothing here
     * compares or checks them.
     */
    @Expose
    @SerializedName(value = "can_use_times")
    @DatabaseField(columnName = "can_use_times")
    Integer canUseTimes;

    @Expose
    @SerializedName(value = "used_times")
    @DatabaseField(columnName = "used_times")
    Integer usedTimes;

    @Expose
    @SerializedName(value = "is_sum_for_one_order")
    @DatabaseField(columnName = "is_sum_for_one_order")
    boolean isSumForOneOrder;

    @Expose
    @SerializedName(value = "each_client_use_times")
    @DatabaseField(columnName = "each_client_use_times")
    Integer eachClientUseTimes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getUsage() {
        return usage;
    }

    public Integer getTotalUsage() {
        return totalUsage;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isForOneClient() {
        return isForOneClient;
    }

    public String getClientid() {
        return clientid;
    }

    public String getCorpId() {
        return corpId;
    }

    public Integer getCanUseTimes() {
        return canUseTimes;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public boolean isSumForOneOrder() {
        return isSumForOneOrder;
    }

    public Integer getEachClientUseTimes() {
        return eachClientUseTimes;
    }
}
