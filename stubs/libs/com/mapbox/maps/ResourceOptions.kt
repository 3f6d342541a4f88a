// Stand-in for com.mapbox.maps.ResourceOptions and applyDefaultParams (Mapbox Maps 10, not
// served): the access token and tile store a map is made with; AsyncOperationResultCallback is
// the callback of MapboxMap.clearData.
package com.mapbox.maps

import android.content.Context
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.TileStore

class ResourceOptions private constructor(val accessToken: String, val tileStore: TileStore?) {
    class Builder {
        private var accessToken: String = ""
        private var tileStore: TileStore? = null

        fun accessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }
        fun tileStore(tileStore: TileStore?): Builder = apply { this.tileStore = tileStore }
        fun build(): ResourceOptions = ResourceOptions(accessToken, tileStore)
    }
}

/** Fills the access token from the app's mapbox_access_token string, when the app has one. */
fun ResourceOptions.Builder.applyDefaultParams(context: Context): ResourceOptions.Builder {
    val id = context.resources.getIdentifier("mapbox_access_token", "string", context.packageName)
    if (id != 0) accessToken(context.getString(id))
    return this
}

fun interface AsyncOperationResultCallback {
    fun run(result: Expected<String, None>)
}
