/*
 * Holds one promo code as a value object: sixteen final fields fixed by the constructor and one
 * mutable isSelected flag. toString, equals and hashCode all visit the fields in
 * constructor-argument order, id and isSelected first, rather than in declaration order. Since
 * isSelected takes part in equals and hashCode, flipping it changes both results, so an instance
 * must not be toggled while it sits in a hash-based set or as a map key.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
public final class PromoCodeEntity {
    public final String type;
    public final String name;
    public final String createTime;
    public final String expireTime;
    public final String clientId;
    public final String corpId;
    /**
     * Primitive int, never null; equals compares it with != and hashCode uses it unchanged as the
     * seed.
     */
    public final int id;
    public final Boolean isActive;
    public final Boolean isForOneClient;
    public final Integer usage;
    public final Integer totalUsage;
    public final Integer value;
    public final Integer canUseTimes;
    public final Integer usedTimes;
    public final Boolean isSumForOneOrder;
    public final Integer eachClientUseTimes;
    /**
     * The only non-final field, so selection can change after construction while the other sixteen
     * values stay fixed.
     */
    public Boolean isSelected;

    @Override
    public final String toString() {
        StringBuilder builder;
        // Follows constructor order, so isSelected prints second even though it is declared last;
        // null fields print as the text null.
        builder = new StringBuilder("PromoCodeEntity(id=").append(this.id).append(", isSelected=").append(this.isSelected).append(", name=").append(this.name).append(", createTime=").append(this.createTime).append(", usage=").append(this.usage).append(", totalUsage=").append(this.totalUsage).append(", isActive=").append(this.isActive).append(", type=").append(this.type).append(", value=").append(this.value).append(", expireTime=").append(this.expireTime).append(", isForOneClient=").append(this.isForOneClient).append(", clientId=").append(this.clientId).append(", corpId=").append(this.corpId).append(", canUseTimes=").append(this.canUseTimes).append(", usedTimes=").append(this.usedTimes).append(", isSumForOneOrder=").append(this.isSumForOneOrder).append(", eachClientUseTimes=").append(this.eachClientUseTimes).append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PromoCodeEntity)) {
            return false;
        } else {
            PromoCodeEntity that = (PromoCodeEntity)other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.isSelected, that.isSelected)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createTime, that.createTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.usage, that.usage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalUsage, that.totalUsage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isActive, that.isActive)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, that.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expireTime, that.expireTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isForOneClient, that.isForOneClient)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientId, that.clientId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.corpId, that.corpId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.canUseTimes, that.canUseTimes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.usedTimes, that.usedTimes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isSumForOneOrder, that.isSumForOneOrder)) {
                return false;
            } else {
                // Reached only after every other field matched through the null-safe
                // Intrinsics.areEqual, where two nulls count as equal.
                return Intrinsics.areEqual(this.eachClientUseTimes, that.eachClientUseTimes);
            }
        }
    }

    @Override
    public final int hashCode() {
        // An int id needs no folding and seeds the hash directly. Example: id 3 with isSelected
        // true gives step = (3 * 31 + 1231) * 31 = 41044, using Boolean.TRUE.hashCode().
        int hash = this.id;
        Boolean flag = this.isSelected;
        int last = 0;
        int step = (hash * 31 + (flag != null ? flag.hashCode() : 0)) * 31;
        String text = this.name;
        hash = (step + (text != null ? text.hashCode() : 0)) * 31;
        text = this.createTime;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.usage;
        step = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.totalUsage;
        hash = (step + (number != null ? number.hashCode() : 0)) * 31;
        flag = this.isActive;
        hash = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.type;
        step = (hash + (text != null ? text.hashCode() : 0)) * 31;
        number = this.value;
        hash = (step + (number != null ? number.hashCode() : 0)) * 31;
        text = this.expireTime;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.isForOneClient;
        step = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.clientId;
        hash = (step + (text != null ? text.hashCode() : 0)) * 31;
        text = this.corpId;
        step = (hash + (text != null ? text.hashCode() : 0)) * 31;
        number = this.canUseTimes;
        hash = (step + (number != null ? number.hashCode() : 0)) * 31;
        number = this.usedTimes;
        step = (hash + (number != null ? number.hashCode() : 0)) * 31;
        flag = this.isSumForOneOrder;
        hash = (step + (flag != null ? flag.hashCode() : 0)) * 31;
        number = this.eachClientUseTimes;
        if (number != null) {
            last = number.hashCode();
        }

        // eachClientUseTimes is added without a final multiply, so the chain ends on the last
        // constructor argument, the same field equals checks last.
        return hash + last;
    }

    /**
     * Stores every argument as given with no null checks, so isSelected and every boxed or String
     * field may be null.
     */
    public PromoCodeEntity(int id, Boolean isSelected, String name, String createTime, Integer usage, Integer totalUsage, Boolean isActive, String type, Integer value, String expireTime, Boolean isForOneClient, String clientId, String corpId, Integer canUseTimes, Integer usedTimes, Boolean isSumForOneOrder, Integer eachClientUseTimes) {
        this.id = id;
        this.isSelected = isSelected;
        this.name = name;
        this.createTime = createTime;
        this.usage = usage;
        this.totalUsage = totalUsage;
        this.isActive = isActive;
        this.type = type;
        this.value = value;
        this.expireTime = expireTime;
        this.isForOneClient = isForOneClient;
        this.clientId = clientId;
        this.corpId = corpId;
        this.canUseTimes = canUseTimes;
        this.usedTimes = usedTimes;
        this.isSumForOneOrder = isSumForOneOrder;
        this.eachClientUseTimes = eachClientUseTimes;
    }
}
