package paymentrepository

import ch.Card
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import kotlinx.coroutines.flow.Flow
import uz.mytaxi.core.model.Payment

/** The rider's payment types, cards and corporate balance, and the last payment used. */
interface PaymentRepository {
    fun getLastUsedPayment(): Payment

    fun getUserCards(userId: Int): Flow<Result<List<Card>>>

    fun getCorporateBalance(userId: Int): Flow<Result<CorporateInfo>>

    fun getPaymentTypes(lat: Int): Flow<Result<List<PaymentType>>>
}
