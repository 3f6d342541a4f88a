package uz.mytaxi.feature.corporate.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One client's limit in the corporate account: amount per period ("month", "once" or "unlimit"
 * in repeatability) and the balance left of it.
 */
@Keep
@Parcelize
data class EmployeeInfo(
    @SerializedName("amount") val amount: Long,
    @SerializedName("balance") val balance: Long,
    @SerializedName("id") val id: Int,
    @SerializedName("last_activity") val lastActivity: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("repeatability") val repeatability: String?,
    @SerializedName("updated_time") val updatedTime: String?,
) : Parcelable
