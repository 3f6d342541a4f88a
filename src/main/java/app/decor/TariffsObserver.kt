package app.decor

import androidx.lifecycle.Observer
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import uz.mytaxi.core.model.Tariff

/** Keeps the loaded tariffs on the order screen and shows them in its tariff list. */
class TariffsObserver(private val fragment: CreateOrderFragment) : Observer<List<Tariff>> {
    override fun onChanged(tariffs: List<Tariff>?) {
        fragment.tariffs = tariffs
        fragment.tariffAdapter.updateTariffs(tariffs ?: emptyList(), null)
    }
}
