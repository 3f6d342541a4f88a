package uz.mytaxi.feature.corporate.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of the corporate account's clients; next tells whether another page follows.
 */
@Keep
data class EmployeeListResponse(
    @SerializedName("clients") val employees: List<Employee>?,
    @SerializedName("next") val next: Boolean,
)
