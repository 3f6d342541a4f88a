package payment

import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse
import uz.mytaxi.core.model.Payment

/**
 * The payment settings that PaymentRepositoryImpl serves: the user's debts and the payment used last.
 */
interface ConfigService {
    suspend fun getDebts(): DebtResponse

    fun getLastUsedPayment(): Payment

    fun getDefaultPayment(): Payment = getLastUsedPayment()
}
