package uz.mytaxi.logger.internal.support

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the logger writes log data and request bodies with, indented for reading.
 */
object JsonConverter {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()

    @JvmStatic
    fun getGson(): Gson = gson
}
