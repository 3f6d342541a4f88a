/*
 * Converts an OrderInfo to and from an Android Parcel, using Parceler's InjectionUtil to get and
 * set its fields by name. write emits a handle and then each field in a fixed order, and read
 * consumes the same order to rebuild a fresh OrderInfo, so the two must change together. An
 * IdentityCollection, shared with the Tariff writer and reader, maps each object to an int handle.
 * An object met again in the same parcel is therefore sent as its handle only and read back as the
 * same instance. CREATOR starts a new collection for each top-level parcel.
 */
package com.zenvinia.mytaxi.model

import android.os.Parcel
import android.os.Parcelable

import com.zenvinia.mytaxi.navigationFragments.data.models.RoutePoint
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OrderInfo$$Parcelable` : Parcelable, ParcelWrapper<OrderInfo> {
    /**
     * The wrapped order, which may be null; getParcel hands it back as is.
     */
    private var orderInfo: OrderInfo? = null

    constructor(orderInfo: OrderInfo?) {
        this.orderInfo = orderInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts a fresh IdentityCollection, so handles are shared only among objects written in this
     * one call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(orderInfo, dest, flags, IdentityCollection())
    }

    override fun getParcel(): OrderInfo? {
        return orderInfo
    }

    companion object {

        @JvmStatic
        fun write(orderInfo: OrderInfo?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for an object not yet written.
            val handle = identityCollection.getKey(orderInfo)
            if (handle != -1) {
                parcel.writeInt(handle)
            } else {
                // put registers the order and returns its new handle; read sees it as an unknown
                // key and so parses the fields that follow.
                parcel.writeInt(identityCollection.put(orderInfo))
                // Booleans go out as 1 or 0, and read treats only 1 as true.
                parcel.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.javaPrimitiveType, OrderInfo::class.java, orderInfo, "airConditionerOn"))  1 else 0)
                parcel.writeParcelable(InjectionUtil.getField<Point>(Point::class.java, OrderInfo::class.java, orderInfo, "A"), flags)
                // Nullable numbers use a marker int: -1 for null, otherwise 1 followed by the
                // value. For example, predictedDistance 4200 writes 1 then 4200, and null writes
                // just -1.
                if (InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "predictedDistance") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "predictedDistance"))
                }
                parcel.writeParcelable(InjectionUtil.getField<Point>(Point::class.java, OrderInfo::class.java, orderInfo, "B"), flags)
                parcel.writeString(InjectionUtil.getField<String>(String::class.java, OrderInfo::class.java, orderInfo, "tariffPinImage"))
                if (InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "priceServiceCost") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "priceServiceCost"))
                }
                parcel.writeString(InjectionUtil.getField<String>(String::class.java, OrderInfo::class.java, orderInfo, "promocode"))
                if (InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "predictedPrice") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "predictedPrice"))
                }
                // RoutePoint and Payment go through Java serialization, while the Points go
                // through writeParcelable.
                parcel.writeSerializable(InjectionUtil.getField<RoutePoint>(RoutePoint::class.java, OrderInfo::class.java, orderInfo, "routePoint"))
                if (InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "fixedClientCost") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, OrderInfo::class.java, orderInfo, "fixedClientCost"))
                }
                // Tariff is written inline with the same collection, so a Tariff already seen in
                // this parcel costs only a handle.
                `Tariff$$Parcelable`.write(InjectionUtil.getField<Tariff>(Tariff::class.java, OrderInfo::class.java, orderInfo, "tariff"), parcel, flags, identityCollection)
                parcel.writeString(InjectionUtil.getField<String>(String::class.java, OrderInfo::class.java, orderInfo, "comment"))
                parcel.writeSerializable(InjectionUtil.getField<Payment>(Payment::class.java, OrderInfo::class.java, orderInfo, "payment"))
                // tariffId is a Long, so its value follows the marker via writeLong and is read
                // back with readLong.
                if (InjectionUtil.getField<Long>(Long::class.javaObjectType, OrderInfo::class.java, orderInfo, "tariffId") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(InjectionUtil.getField<Long>(Long::class.javaObjectType, OrderInfo::class.java, orderInfo, "tariffId"))
                }
                parcel.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.javaPrimitiveType, OrderInfo::class.java, orderInfo, "useBonus"))  1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): OrderInfo {
            val parcelableHandle = parcel.readInt()
            // A known handle means this order was already met in this parcel. A reserved handle is
            // still under construction, so an exception is thrown instead of returning a
            // half-filled object; otherwise the stored instance is reused.
            if (identityCollection.containsKey(parcelableHandle)) {
                if (identityCollection.isReserved(parcelableHandle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(parcelableHandle) as OrderInfo
                }
            } else {
                // Reserves a slot and stores the empty order before reading fields, so nested
                // reads using the same collection find it by handle.
                val handle = identityCollection.reserve()
                val orderInfo = OrderInfo()
                identityCollection.put(handle, orderInfo)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "airConditionerOn", parcel.readInt() == 1)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "A", parcel.readParcelable<Point>(Point::class.java.classLoader))
                // The marker is read first, and a negative one means null without reading a value
                // int, which keeps later reads aligned.
                val predictedDistance = if (parcel.readInt() < 0) null else parcel.readInt()
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "predictedDistance", predictedDistance)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "B", parcel.readParcelable<Point>(Point::class.java.classLoader))
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "tariffPinImage", parcel.readString())
                val priceServiceCost = if (parcel.readInt() < 0) null else parcel.readInt()
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "priceServiceCost", priceServiceCost)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo,"promocode", parcel.readString())
                val predictedPrice = if (parcel.readInt() < 0) null else parcel.readInt()
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "predictedPrice", predictedPrice)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "routePoint", parcel.readSerializable() as RoutePoint?)
                val fixedClientCost = if (parcel.readInt() < 0) null else parcel.readInt()
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "fixedClientCost", fixedClientCost)
                // tariffId is restored after tariff, so the value left in tariffId is the one from
                // the parcel.
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "tariff", `Tariff$$Parcelable`.read(parcel, identityCollection))
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "comment",parcel.readString())
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "payment", parcel.readSerializable() as Payment?)
                val tariffId = if (parcel.readInt() < 0) null else parcel.readLong()
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "tariffId", tariffId)
                InjectionUtil.setField(OrderInfo::class.java, orderInfo, "useBonus", parcel.readInt() == 1)
                // Also files the order under the handle read from the parcel, so later references
                // to that handle return this instance.
                identityCollection.put(parcelableHandle, orderInfo)
                return orderInfo
            }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<`OrderInfo$$Parcelable`>{
            override fun createFromParcel(parcel: Parcel): `OrderInfo$$Parcelable` {
                // Each top-level unparcel gets its own IdentityCollection.
                return `OrderInfo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`OrderInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }


}
