package addcardui

import addcard.AddCardRouter
import androidx.lifecycle.ViewModel
import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardStore
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import uz.mytaxi.core.model.payment.ScannedCard
import uz.mytaxi.feature.payment.add_card.presentation.AddCardViewBinding
import uz.mytaxi.feature.payment.add_card.presentation.AddCardViewImpl

/**
 * Holds the add-card store across configuration changes and binds each new view to it; the
 * router leads to the next screens.
 */
class AddCardViewModel(
    val store: AddCardStore,
    val addCardView: AddCardRouter,
) : ViewModel() {

    /** Opens the card scanner; the router's scanner screen unless the screen sets another. */
    var onScanClick: (() -> Unit)? = { addCardView.openCardScan() }

    /** Set by the screen: leaves it. */
    var onBackPressed: (() -> Unit)? = null

    /** Binds the view to the store from the view's creation to its destruction. */
    fun onViewCreated(view: AddCardViewImpl, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, builder = AddCardViewBinding(view, this))
    }

    fun onCardScanned(scannedCard: ScannedCard) {
        store.accept(AddCardAction.CardScanned(scannedCard))
    }

    override fun onCleared() {
        store.dispose()
    }
}
