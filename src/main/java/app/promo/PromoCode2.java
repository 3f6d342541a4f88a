/*
 * Holds one promo code record as sixteen public, mutable, boxed fields plus a primitive id, with
 * value semantics written out by hand. equals, hashCode and toString each walk the same seventeen
 * fields in the same order, id first, so two equal instances always produce the same hash. The
 * constructor fills every field except id, which stays 0 until assigned. Because any field can be
 * reassigned at any time, an instance's equality and hash change whenever one of its fields does.
 */
package app.promo;

import kotlin.jvm.internal.Intrinsics;


public final class PromoCode2 {

    /**
     * Every boxed field accepts null: the constructor checks none of them, and equals, hashCode
     * and toString each handle null explicitly.
     */
    public Boolean isSelected;

    public String name;

    public String createTime;

    public Integer usage;

    public Integer totalUsage;

    public Boolean isActive;

    public String type;

    public Integer value;

    public String expireTime;

    public Boolean isForOneClient;

    public String clientId;

    public String corpId;

    public Integer canUseTimes;

    public Integer usedTimes;

    public Boolean isSumForOneOrder;

    public Integer eachClientUseTimes;

    /**
     * Not a constructor parameter, so it starts at 0 and must be set afterwards; two records built
     * from identical arguments are equal until one of them receives a different id.
     */
    public int id = 0;

    /**
     * Stores each argument unchanged with no validation, in parameter order; swapping two
     * arguments of the same type, such as usage and totalUsage, compiles without complaint and
     * silently mixes up the fields.
     */
    public PromoCode2(
            Boolean isSelected,
            String name,
            String createTime,
            Integer usage,
            Integer totalUsage,
            Boolean isActive,
            String type,
            Integer value,
            String expireTime,
            Boolean isForOneClient,
            String clientId,
            String corpId,
            Integer canUseTimes,
            Integer usedTimes,
            Boolean isSumForOneOrder,
            Integer eachClientUseTimes) {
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

    /**
     * Prints id first, then every other field in declaration order, with a null field shown as the
     * text null; for example id 7, isSelected null and name A start the text as PromoCode(id=7,
     * isSelected=null, name=A.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PromoCode(id=").append(this.id);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(", name=").append(this.name)
                .append(", createTime=").append(this.createTime)
                .append(", usage=").append(this.usage)
                .append(", totalUsage=").append(this.totalUsage)
                .append(", isActive=").append(this.isActive)
                .append(", type=").append(this.type)
                .append(", value=").append(this.value)
                .append(", expireTime=").append(this.expireTime)
                .append(", isForOneClient=").append(this.isForOneClient)
                .append(", clientId=").append(this.clientId)
                .append(", corpId=").append(this.corpId)
                .append(", canUseTimes=").append(this.canUseTimes)
                .append(", usedTimes=").append(this.usedTimes)
                .append(", isSumForOneOrder=").append(this.isSumForOneOrder)
                .append(", eachClientUseTimes=").append(this.eachClientUseTimes)
                .append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true before any field is compared.
        if (this == other) {
            return true;
        } else if(!(other instanceof PromoCode2)) {
            return false;
        } else {
            PromoCode2 that = (PromoCode2) other;
            // The primitive id is compared first, so a mismatch there skips the sixteen boxed
            // comparisons.
            if(this.id != that.id) {
                return false;
            }
            // areEqual treats two nulls as equal and a null against a value as unequal, and
            // otherwise delegates to equals, so boxed Integer and Boolean values compare by value,
            // not by reference.
            if(!Intrinsics.areEqual(this.isSelected, that.isSelected)) {
                return false;
            }
            // The remaining fields are checked in declaration order, stopping at the first
            // difference; this is the same order hashCode and toString use.
            if(!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.createTime, that.createTime)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.usage, that.usage)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.totalUsage, that.totalUsage)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.isActive, that.isActive)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.type, that.type)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.expireTime, that.expireTime)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.isForOneClient, that.isForOneClient)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.clientId, that.clientId)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.corpId, that.corpId)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.canUseTimes, that.canUseTimes)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.usedTimes, that.usedTimes)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.isSumForOneOrder, that.isSumForOneOrder)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.eachClientUseTimes, that.eachClientUseTimes)) {
                return false;
            }
            // Reached only when all seventeen fields matched.
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds id and the sixteen field hashes with multiplier 31, adding 0 for a null field, and
        // lets int arithmetic wrap on overflow. With id 0, isSumForOneOrder true and every other
        // field null, the result is 1231 (Boolean.TRUE's hash) times 31, which is 38161; with only
        // eachClientUseTimes set to 5, the result is 5. Changing a field after the instance is
        // placed in a HashMap or HashSet changes this value, and lookups then miss the entry.
        return (
                (
                    (
                        (
                            (
                                (
                                    (
                                        (
                                            (
                                                (
                                                    (
                                                        (
                                                            (
                                                                (
                                                                    (
                                                                        this.id * 31
                                                                                + (this.isSelected != null ? this.isSelected.hashCode() : 0)
                                                                    ) * 31
                                                                            + (this.name != null ? this.name.hashCode() : 0)
                                                                ) * 31
                                                                        + (this.createTime != null ? this.createTime.hashCode() : 0)
                                                            ) * 31
                                                                    + (this.usage != null ? this.usage.hashCode() : 0)
                                                        ) * 31
                                                                + (this.totalUsage != null ? this.totalUsage.hashCode() : 0)
                                                    ) * 31
                                                            + (this.isActive != null ? this.isActive.hashCode() : 0)
                                                ) * 31
                                                        + (this.type != null ? this.type.hashCode() : 0)
                                            ) * 31
                                                    + (this.value != null ? this.value.hashCode() : 0)
                                        ) * 31
                                                + (this.expireTime != null ? this.expireTime.hashCode() : 0)
                                    ) * 31
                                            + (this.isForOneClient != null ? this.isForOneClient.hashCode() : 0)
                                ) * 31
                                        + (this.clientId != null ? this.clientId.hashCode() : 0)
                            ) * 31
                                    + (this.corpId != null ? this.corpId.hashCode() : 0)
                        ) * 31
                                + (this.canUseTimes != null ? this.canUseTimes.hashCode() : 0)
                    ) * 31
                            + (this.usedTimes != null ? this.usedTimes.hashCode() : 0)
                ) * 31
                        + (this.isSumForOneOrder != null ? this.isSumForOneOrder.hashCode() : 0)
        ) * 31
                + (this.eachClientUseTimes != null ? this.eachClientUseTimes.hashCode() : 0);
    }

}
