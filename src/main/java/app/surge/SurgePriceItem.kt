package app.surge

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One tariff's surge price at a place, as the surges request answers it.
 */
@Keep
data class SurgePriceItem(
    @SerializedName("tariff_id")
    val tariffId: Int? = null,
    @SerializedName("surge_price")
    val surgePrice: Int? = null
)
