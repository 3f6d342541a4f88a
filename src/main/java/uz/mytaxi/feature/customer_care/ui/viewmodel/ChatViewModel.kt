/*
 * Sends a client's feedback comment through CardSubmitApi.submitCard and exposes the outcome in a
 * LiveData as Resource values: Progress before the call, then Success with the CardResponse or
 * Failure with the error from the returned Result.
 */
package uz.mytaxi.feature.customer_care.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.common.Resource
import app.payment.remote.CardSubmitApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.CardResponse

class ChatViewModel(val repository: CardSubmitApi) : ViewModel() {

    var _feedbackState = MutableLiveData<Resource<CardResponse>>()

    fun sendFeedback(clientId: String, comment: String) {
        _feedbackState.postValue(Resource.Progress(null, true))
        // The call runs on Dispatchers.IO, so results are published with postValue, which delivers
        // them on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitCard(clientId, comment)
            result.fold(
                onSuccess = {
                    _feedbackState.postValue(Resource.Success(it))
                },
                onFailure = {
                    _feedbackState.postValue(Resource.Failure(it))
                }
            )
        }
    }
}
