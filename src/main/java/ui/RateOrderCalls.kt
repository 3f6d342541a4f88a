package ui

import com.zenvinia.mytaxi.api.DriverRateRequest
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The rating sheet's server calls for RateOrderViewModel, each a child of the view model's job
// (cancelled in onCleared). Failures are only printed; no LiveData is updated then.

/** Sends the stars, the chosen reasons and the comment for the order. */
fun rateDriver(viewModel: RateOrderViewModel, clientId: String, orderId: Long, topics: List<Int?>, comment: String?, rating: Int) {
    CoroutineScope(viewModel.job + Dispatchers.IO).launch {
        try {
            viewModel.rateRepository.rateDriver(clientId, orderId, DriverRateRequest(topics, comment, rating)).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Posts the rider's saved cards into [RateOrderViewModel.cards]. */
fun loadUserCards(viewModel: RateOrderViewModel, clientId: String) {
    CoroutineScope(viewModel.job + Dispatchers.IO).launch {
        try {
            val response = viewModel.rateRepository.getUserCards(clientId).await()
            if (response.isSuccessful) {
                response.body()?.let { viewModel.cards.postValue(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Posts the preset tip amounts into [RateOrderViewModel.selectedItems]. */
fun loadTipAmounts(viewModel: RateOrderViewModel, clientId: String) {
    CoroutineScope(viewModel.job + Dispatchers.IO).launch {
        try {
            val response = viewModel.rateRepository.getTipAmounts(clientId).await()
            if (response.isSuccessful) {
                response.body()?.let { viewModel.selectedItems.postValue(it.tips) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Sends the tip for the order. */
fun leaveTip(viewModel: RateOrderViewModel, request: LeavingTipRequest, orderId: String) {
    CoroutineScope(viewModel.job + Dispatchers.IO).launch {
        try {
            viewModel.rateRepository.leaveTip(request, orderId).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
