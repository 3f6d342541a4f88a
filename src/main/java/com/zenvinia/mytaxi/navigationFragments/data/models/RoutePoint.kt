/*
 * Serializable route of up to five optional stops, each a SinglePoint written under the one-letter
 * JSON keys a through e; any stop left unset stays null.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RoutePoint(
    @field:SerializedName("a")
    var pointA: SinglePoint? = null,

    @field:SerializedName("b")
    var pointB: SinglePoint? = null,

    @field:SerializedName("c")
    var pointC: SinglePoint? = null,

    @field:SerializedName("d")
    var pointD: SinglePoint? = null,

    @field:SerializedName("e")
    var pointE: SinglePoint? = null,
) : Serializable
