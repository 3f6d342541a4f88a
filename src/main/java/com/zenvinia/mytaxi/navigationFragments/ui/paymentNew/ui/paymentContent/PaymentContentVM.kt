/*
 * Loads payment types, user cards and corporate balance for one payment id and publishes them as a
 * single Resource through a state flow that starts in loading. collectPaymentData suspends while
 * it collects the three repository flows combined, so its caller's coroutine must stay alive for
 * updates to keep arriving.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.paymentContent

import androidx.lifecycle.ViewModel
import content.PaymentContentData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import logging.Logger
import paymentrepository.PaymentRepository
import uz.mytaxi.core.model.Payment
import app.data.common.Resource
import uz.mytaxi.feature.corporate.util.logDebug

class PaymentContentVM(
    val repository: PaymentRepository,
) : ViewModel() {

    private val state = MutableStateFlow<Resource<PaymentContentData>>(Resource.ResourceFactory.loadingState())
    val flow: StateFlow<Resource<PaymentContentData>> = state.asStateFlow()

    suspend fun collectPaymentData(paymentId: Int?) {
        "PaymentContentVM: collectPaymentData".logDebug()
        // A null id returns without touching state, so the previous value stays, which is loading
        // at first.
        paymentId ?: return
        // Each call resets to loading so an earlier success or failure is not shown while new data
        // arrives.
        state.value = Resource.ResourceFactory.loadingState()
        val paymentTypesResult = repository.getPaymentTypes(paymentId)
        val contractsResult = repository.getUserCards(paymentId)
        val corporateInfoResult = repository.getCorporateBalance(paymentId)
        // combine emits only after each of the three flows has emitted once, then again whenever
        // any of them emits, pairing it with the latest of the others.
        combine(
            paymentTypesResult,
            contractsResult,
            corporateInfoResult
        ) { types, contracts, corporateInfo ->
            val selectedTypes = types.getOrNull()
            val selectedContracts = contracts.getOrNull()
            val selectedCorporateInfo = corporateInfo.getOrNull()

            // Success needs all three results to hold a value.
            if (selectedTypes != null && selectedContracts != null && selectedCorporateInfo != null) {
                state.value = Resource.Success(
                    PaymentContentData(
                        paymentTypes = selectedTypes,
                        cards = selectedContracts,
                        corporateInfo = selectedCorporateInfo,
                    )
                )
            } else {
                // These checks run in order and each overwrites state, so the last failure wins.
                // For example, if types and cards both fail, the published Failure carries the
                // cards' exception.
                types.exceptionOrNull()?.let {
                    state.value = Resource.Failure(it)
                }
                contracts.exceptionOrNull()?.let {
                    state.value = Resource.Failure(it)
                }
                corporateInfo.exceptionOrNull()?.let {
                    state.value = Resource.Failure(it)
                }
            }
        }.collect()
    }

    /** The payment used last: its alias and, for a card, its number. */
    fun getCurrentCard(): Payment = repository.getLastUsedPayment()

    override fun onCleared() {
        Logger.log("onCleared")
    }
}
