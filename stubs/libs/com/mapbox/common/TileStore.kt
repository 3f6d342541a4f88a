// Stand-in for com.mapbox.common.TileStore and TileDataDomain (Mapbox Common, not served): the
// offline tile store, which here keeps only the options the app sets (nothing is downloaded).
package com.mapbox.common

import com.mapbox.bindgen.Value

enum class TileDataDomain { MAPS, NAVIGATION, SEARCH, ADAS }

class TileStore private constructor() {
    private val options = HashMap<String, Value>()

    fun setOption(key: String, domain: TileDataDomain, value: Value) {
        options[domain.name + "/" + key] = value
    }

    fun getOption(key: String, domain: TileDataDomain): Value? = options[domain.name + "/" + key]

    companion object {
        @JvmStatic
        fun create(): TileStore = TileStore()
    }
}
