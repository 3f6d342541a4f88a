/*
 * Wraps a payment API and stored preferences behind the PaymentRepository contract. The last-used
 * payment is rebuilt synchronously from preference keys. Cards, corporate balance and payment
 * types are each fetched as a cold Flow that makes its call on Dispatchers.IO when collected and
 * emits a single Result instead of throwing. Collectors therefore see API and transport errors as
 * Result.failure values, and only cancellation propagates as an exception.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.repository

import android.content.Context
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.api.PaymentApi
import ch.Card
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import paymentrepository.PaymentRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.mytaxi.core.model.Payment
import uz.mytaxi.logger.manager.LogManager
import app.common.PreferenceStorage

class PaymentRepositoryImpl(
    private val api: PaymentApi,
    private val logManager: LogManager,
    private val settings: PreferenceStorage,
    private val context: Context
) : PaymentRepository {

    /**
     * Reads four preference keys, each of which falls back to its default when unset, so no
     * network call is needed.
     */
    override fun getLastUsedPayment(): Payment {
        val alias = settings.preferences.getString("LAST_USED_PAYMENT_ALIAS", "cash")!!
        val title = settings.preferences.getString("LAST_USED_PAYMENT_TITLE", "Cash")!!
        val id = settings.preferences.getInt("LAST_USED_CARD_ID", -1)
        val cardNumber =
            settings.preferences.getString("LAST_USED_CARD_NUMBER", "cashless")!!
        // Only the two card aliases use the stored title, id and card number. The corporate alias
        // returns the shared constant, and any other alias becomes a payment titled with the
        // localized cash string, which ignores the stored title.
        return when (alias) {
            Payment.PAYME_ALIAS, Payment.UPAY_ALIAS -> Payment(
                alias,
                title,
                id,
                cardNumber
            )

            Payment.CORPORATE_ALIAS -> Payment.CORPORATE
            else -> Payment(alias, context.resources.getString(R.string.cash))
        }
    }

    override fun getUserCards(userId: Int): Flow<Result<List<Card>>> = flow<Result<List<Card>>> {
        try {
            val response = api.getUserCards(userId)
            if(response.isSuccessful) {
                val cardsDto = response.data
                // Success needs both a body and the status "success". Otherwise the status text
                // becomes the exception message, and that message is null when the body is
                // missing.
                if(cardsDto != null && cardsDto.status == "success") {
                    emit(Result.success(cardsDto.cards))
                } else {
                    emit(Result.failure(Exception(cardsDto?.status)))
                }
            } else {
                // On an unsuccessful response, the message field of the error body is used, so the
                // message is null when there is no error body.
                emit(Result.failure(Exception(response.error?.optString("message"))))
            }
        }catch (e: Exception) {
            // Cancellation is rethrown so that collecting coroutines stop normally; emitting it as
            // a failure would swallow it.
            if (e is CancellationException) throw e
            emit(Result.failure(e))
        }
    }.flowOn(Dispatchers.IO)

    override fun getCorporateBalance(userId: Int): Flow<Result<CorporateInfo>> = flow<Result<CorporateInfo>> {
      try {
          val response = api.getCorporateBalance(userId)
          if (response.isSuccessful) {
              val corporateBalance = response.data
              // A successful response with no body is still reported as a failure, using the error
              // body's message.
              if (corporateBalance != null) {
                  emit(Result.success(corporateBalance))
              } else {
                  emit(Result.failure(Exception(response.error?.optString("message"))))
              }
          } else {
              emit(Result.failure(Exception(response.error?.optString("message"))))
          }
      }catch (e: Exception) {
          if (e is CancellationException) throw e
          emit(Result.failure(e))
      }
    }.flowOn(Dispatchers.IO)

    override fun getPaymentTypes(lat: Int): Flow<Result<List<PaymentType>>> = flow<Result<List<PaymentType>>> {
        try {
            val response = api.getPaymentTypes(lat)
            if (response.isSuccessful) {
                val data = response.data
                // As with the balance, a missing body counts as a failure even when the response
                // itself succeeded.
                if (data != null) {
                    emit(Result.success(data))
                } else {
                    emit(Result.failure(Exception(response.error?.optString("message"))))
                }
            } else {
                emit(Result.failure(Exception(response.error?.optString("message"))))
            }
        }catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(Result.failure(e))
        }
    }.flowOn(Dispatchers.IO)

}
