package app.payment.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response

/** The body of a payment call's answer, null when it failed. */
val <T> Response<T>.data: T? get() = body()

/** One way to pay ("cash", "payme", "corporate_account") and whether the rider may use it now. */
class PaymentTypeResponse(
    @SerializedName("alias") val type: String?,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("is_service_ok") val isEnabled: Boolean,
)

/** The rider's corporate account and its balance. */
class CorporateResponse(
    @SerializedName("is_corporate") val isAvailable: Boolean?,
    @SerializedName("balance") private val amount: Int?,
) {
    fun getAmount(): Int? = amount
}

/** The rider's cashback (bonus) balance, whether it is shown and whether it may be spent. */
class CashbackResponse(
    @SerializedName("is_available") private val visible: Boolean,
    @SerializedName("is_enabled") private val enabled: Boolean,
    @SerializedName("balance") private val amount: Int?,
) {
    fun isVisible(): Boolean = visible

    fun isEnabled(): Boolean = enabled

    fun getAmount(): Int? = amount
}

/** The rider's total debt. */
class DebtAmountResponse(@SerializedName("amount") private val amount: Int?) {
    fun getAmount(): Int? = amount
}

/** The card to delete. */
class DeleteCardRequest(@SerializedName("card_id") val cardId: Int)
