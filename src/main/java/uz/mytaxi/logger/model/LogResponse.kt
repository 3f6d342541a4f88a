/*
 * Holds the "data" and "status" strings that Gson reads from a JSON reply.
 */
package uz.mytaxi.logger.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson fills by reflection.
 */
@Keep
data class LogResponse(
    @SerializedName("data") val data: String,
    @SerializedName("status") val status: String
)
