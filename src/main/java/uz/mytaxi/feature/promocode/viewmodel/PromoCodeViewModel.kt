package uz.mytaxi.feature.promocode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promocodedata.PromoCodeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import uz.mytaxi.feature.promocode.model.Promocode

class PromoCodeViewModel(val promoCodeRepository: PromoCodeRepository) : ViewModel() {

    /** The last deactivate-all; a later change of one code runs only once it has finished. */
    private var inactivation: Job? = null

    /**
     * Not cancelled with the screen: "Go to order" closes it while the deactivate-all that this
     * waits for still runs.
     */
    fun changeActivenessById(id: Int, active: Boolean) {
        viewModelScope.launch(NonCancellable) {
            inactivation?.join()
            promoCodeRepository.api.changeActiveness(id, active)
        }
    }

    /**
     * The callback runs on the main thread. It is never called if the scope is cancelled first.
     */
    fun getPromoCode(code: String, callback: (Promocode?) -> Unit) {
        viewModelScope.launch {
            val promo = promoCodeRepository.api.getPromoCode(code)
            callback(promo)
        }
    }

    fun inactivateAll() {
        inactivation = viewModelScope.launch {
            promoCodeRepository.api.inactivateAll()
        }
    }

}
