package uz.mytaxi.feature.corporate.data.models

/**
 * The add-employee form as submitted: the phone as typed (masked), the amount and how it repeats
 * ("once", "month" or "unlimit").
 */
data class NewEmployee(
    val phone: String,
    val amount: Long,
    val repeatability: String,
)
