package uz.mytaxi.feature.promocode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promocodedata.PromoCodeRepository
import kotlinx.coroutines.launch
import uz.mytaxi.feature.promocode.model.Promocode

class PromoCodeViewModel(val promoCodeRepository: PromoCodeRepository) : ViewModel() {

    fun changeActivenessById(id: Int, active: Boolean) {
        viewModelScope.launch {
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
        viewModelScope.launch {
            promoCodeRepository.api.inactivateAll()
        }
    }

}
