/*
 * Immutable set of optional order price deductions: air conditioner, used cashback, used promo
 * code and door-to-door price. It can be passed between Android components as a Parcelable. equals
 * and hashCode compare all four fields with null treated as a value. Parceling writes each field
 * as a presence flag followed by its value, and the nested creator reads them back in the same
 * order.
 */
package com.zenvinia.mytaxi.api;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class OrderDeduction implements Parcelable {
    public static final Parcelable.Creator<OrderDeduction> CREATOR = new OrderDeductionCreator();
    public final Integer airConditionerCost;
    public final Integer doorToDoorPrice;
    public final Integer usedCashbackCost;
    public final Integer usedPromoCodeCost;

    /**
     * All four deductions are null here, which stands for no deductions known.
     */
    public OrderDeduction() {
        this(null, null, null, null);
    }

    /**
     * The parameter order (air conditioner, cashback, promo code, door-to-door) differs from the
     * field declaration order. Parceling and the creator both follow this parameter order.
     */
    public OrderDeduction(Integer airConditionerCost, Integer usedCashbackCost, Integer usedPromoCodeCost, Integer doorToDoorPrice) {
        this.airConditionerCost = airConditionerCost;
        this.usedCashbackCost = usedCashbackCost;
        this.usedPromoCodeCost = usedPromoCodeCost;
        this.doorToDoorPrice = doorToDoorPrice;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when each pair of fields is equal or both are null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderDeduction)) {
            return false;
        }
        OrderDeduction orderDeduction = (OrderDeduction) obj;
        if (!Intrinsics.areEqual(this.airConditionerCost, orderDeduction.airConditionerCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usedCashbackCost, orderDeduction.usedCashbackCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usedPromoCodeCost, orderDeduction.usedPromoCodeCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doorToDoorPrice, orderDeduction.doorToDoorPrice)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the four fields in the equals order, with null counted as 0, and multiplies by 31
     * between steps. For example, airConditionerCost 5 with the others null gives ((5*31)*31)*31 =
     * 148955. Large values wrap around silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        Integer num = this.airConditionerCost;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.usedCashbackCost;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.usedPromoCodeCost;
        int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.doorToDoorPrice;
        return hashCode3 + (num4 != null ? num4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrderDeduction(airConditionerCost=");
        builder.append(this.airConditionerCost);
        builder.append(", usedCashbackCost=");
        builder.append(this.usedCashbackCost);
        builder.append(", usedPromoCodeCost=");
        builder.append(this.usedPromoCodeCost);
        builder.append(", doorToDoorPrice=");
        builder.append(this.doorToDoorPrice);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Each field is written as 0 when null, or as 1 followed by its value. The order is air
     * conditioner, cashback, promo code, door-to-door. For example, (5, null, null, 7) writes 1,
     * 5, 0, 0, 1, 7.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer num = this.airConditionerCost;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num);
        }
        Integer num2 = this.usedCashbackCost;
        if (num2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num2);
        }
        Integer num3 = this.usedPromoCodeCost;
        if (num3 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num3);
        }
        Integer num4 = this.doorToDoorPrice;
        if (num4 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num4);
        }
    }

    public static final class OrderDeductionCreator implements Parcelable.Creator<OrderDeduction> {
        @Override
        public final OrderDeduction createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each flag and value read lines up with
            // the constructor parameters in the same order writeToParcel wrote them. A flag of 0
            // consumes no value and yields null.
            return new OrderDeduction(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final OrderDeduction[] newArray(int size) {
            return new OrderDeduction[size];
        }
    }
}
