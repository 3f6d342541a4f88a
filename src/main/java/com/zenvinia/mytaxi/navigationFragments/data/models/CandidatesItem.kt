/*
 * Describes an address candidate that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. Two secondary constructors turn a saved Place or a SmartDestination
 * into a candidate marked as favorite, taking the alias from that source.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zenvinia.mytaxi.model.SmartDestination

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import uz.mytaxi.core.model.Place

/**
 * childList nests further candidates, and isExpanded is the only mutable property.
 */
@Keep
@Parcelize
data class CandidatesItem(
    @SerializedName("formatted_address") val formattedAddress: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("distance") val distance: String? = null,
    @SerializedName("address_id") val addressId: Int? = null,
    @SerializedName("destination_id") val destinationId: Int? = null,
    @SerializedName("location") val location: Location,
    @SerializedName("lang") val lang: String = "",
    @SerializedName("street_poi_id") val streetPoiId: Int = 0,
    val isFavorite: Boolean = false,
    val alias: String? = null,
    val childList: ArrayList<CandidatesItem>? = null,
    var isExpanded: Boolean = false
) : Parcelable {

    /**
     * A null place name or details becomes a single space, and Location receives longitude before
     * latitude.
     */
    constructor(place: Place) : this(
        formattedAddress = place.details ?: " ",
        address = place.name ?: " ",
        location = Location(place.longitude, place.latitude),
        isFavorite = true,
        alias = place.alias
    )

    /**
     * The title fills both address fields, and bookmarkType becomes the alias.
     */
    constructor(destination: SmartDestination) : this (
        formattedAddress = destination.title,
        address = destination.title,
        location = Location(destination.lng.toDouble(), destination.lat.toDouble()),
        isFavorite = true,
        alias = destination.bookmarkType,
    )

}
