package uz.mytaxi.feature.corporate.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The error body of a failed corporate request: {"error":{"type":...,"message":...}}.
 */
@Keep
data class CorpError(
    @SerializedName("error") val error: Error?,
) {
    @Keep
    data class Error(
        @SerializedName("type") val type: String?,
        @SerializedName("message") val message: String?,
    )
}
