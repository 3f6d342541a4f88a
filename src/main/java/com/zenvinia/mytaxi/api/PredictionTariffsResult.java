/*
 * Carries one tariff's predicted price, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and PredictionTariffsResultCreator must keep the same
 * field order: tariffId, cost, isFixed, then the OrderDeduction written by its own writeToParcel
 * and read back by OrderDeduction.CREATOR. equals, hashCode and toString cover all four fields, so
 * two results with the same id, price and flag but different deductions are unequal.
 */
package com.zenvinia.mytaxi.api;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson fills tariffId, cost and isFixed from "id", "price" and "is_fixed". orderDeduction is
 * transient, so Gson skips it and keeps the empty deduction of the no-argument constructor; it is
 * still parcelled and compared.
 */
public final class PredictionTariffsResult extends JsonResult implements Parcelable {
    @SerializedName("id")
    private final Long tariffId;
    @SerializedName("price")
    private final Integer cost;
    @SerializedName("is_fixed")
    private final boolean isFixed;
    public final transient OrderDeduction orderDeduction;

    public static final Creator<PredictionTariffsResult> CREATOR = new PredictionTariffsResultCreator();

    public static final class PredictionTariffsResultCreator implements Creator<PredictionTariffsResult> {
        @Override
        public PredictionTariffsResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the constructor arguments left to right, so the reads run in the
            // order writeToParcel wrote them: a flag int of 0 gives null for tariffId or cost, and
            // any other value means the number follows.
            return new PredictionTariffsResult(parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readInt() != 0 ? parcel.readInt() : null, parcel.readInt() != 0, OrderDeduction.CREATOR.createFromParcel(parcel));
        }

        @Override
        public PredictionTariffsResult[] newArray(int size) {
            return new PredictionTariffsResult[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Boxed fields go out as a presence flag, 0 for null and 1 otherwise, so a null id or
        // price survives the round trip instead of turning into 0.
        if (tariffId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(tariffId);
        }
        if (cost == null) {
            out.writeInt(0);
        } else {
            // writes the presence flag followed by the value
            out.writeInt(1);
            out.writeInt(cost);
        }
        out.writeInt(isFixed ? 1 : 0);
        // Goes last because createFromParcel hands the rest of the parcel to
        // OrderDeduction.CREATOR.
        orderDeduction.writeToParcel(out, flags);
    }

    private PredictionTariffsResult() {
        this(null, null, false, new OrderDeduction());
    }

    public PredictionTariffsResult(Long tariffId, Integer cost, boolean isFixed, OrderDeduction orderDeduction) {
        // orderDeduction must be non-null, since writeToParcel and hashCode call methods on it;
        // this check throws at construction instead.
        Intrinsics.checkNotNullParameter(orderDeduction, "orderDeduction");
        this.tariffId = tariffId;
        this.cost = cost;
        this.isFixed = isFixed;
        this.orderDeduction = orderDeduction;
    }

    public final Integer getCost() {
        return this.cost;
    }

    public final Long getTariffId() {
        return this.tariffId;
    }

    public final boolean isFixed() {
        return this.isFixed;
    }

    @Override
    public final String toString() {
        return "PredictionTariffsResult(tariffId=" + this.tariffId + ", cost=" + this.cost + ", isFixed=" + this.isFixed + ", orderDeduction=" + this.orderDeduction + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PredictionTariffsResult)) {
            return false;
        }
        PredictionTariffsResult predictionTariffsResult = (PredictionTariffsResult) other;
        if (!Intrinsics.areEqual(this.tariffId, predictionTariffsResult.tariffId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cost, predictionTariffsResult.cost)) {
            return false;
        }
        return this.isFixed == predictionTariffsResult.isFixed && Intrinsics.areEqual(this.orderDeduction, predictionTariffsResult.orderDeduction);
    }

    @Override
    public final int hashCode() {
        Long tariffId = this.tariffId;
        int costHash = 0;
        // Standard 31-based combination with null counting as 0. For tariffId 5, cost 100 and
        // isFixed true: 5*31=155, (155+100)*31=7905, (7905+1)*31=245086, plus
        // orderDeduction.hashCode().
        int hashCode = (tariffId == null ? 0 : tariffId.hashCode()) * 31;
        Integer cost = this.cost;
        if (cost != null) {
            costHash = cost.hashCode();
        }
        int hashWithCost = (hashCode + costHash) * 31;
        boolean fixed = this.isFixed;
        if (fixed) {
            fixed = true;
        }
        return this.orderDeduction.hashCode() + ((hashWithCost + (fixed ? 1 : 0)) * 31);
    }
}
