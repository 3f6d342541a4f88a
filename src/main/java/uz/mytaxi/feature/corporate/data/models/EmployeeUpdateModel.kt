package uz.mytaxi.feature.corporate.data.models

/**
 * The limit that the edit sheet sends for a client: amount per period and the period.
 */
data class EmployeeUpdateModel(
    val amount: Int,
    val repeatability: String,
)
