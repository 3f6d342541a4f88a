package promocodemain

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import java.util.function.Consumer
import kotlinx.coroutines.flow.map
import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainIntent
import promocodestore.PromocodeMainStore
import uz.mytaxi.feature.promocode.model.Promocode
import yq.PromocodeUiModel

/**
 * Holds the promo code store across configuration changes, shows its items (then the add row) on
 * each new view, and turns the view's events into intents or the screen's callbacks.
 */
class PromocodeMainViewModel(private val store: PromocodeMainStore) : ViewModel() {

    /** The list was left for adding a promo code. */
    var onApplied: (() -> Unit)? = null

    /** The clicked promo code, read from the database, to show. */
    var onPromocodeItemClick: ((Promocode) -> Unit)? = null

    /** A promo code was switched on or off. */
    var onClosed: (() -> Unit)? = null

    val events = Consumer<Event> { event ->
        when (event) {
            is Event.OnPromocodeItemClick -> store.accept(PromocodeMainIntent.Select(event.item))
            Event.OnPromocodeAddClick -> onApplied?.invoke()
            is Event.OnPromocodeChecked -> store.accept(PromocodeMainIntent.Toggle(event.id, event.checked))
        }
    }

    fun onViewCreated(view: PromocodeView, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states.map { Resource(it.items + PromocodeUiModel.AddPromocode) } bindTo view
            view.events bindTo { events.accept(it) }
            store.labels bindTo { label ->
                when (label) {
                    is PromocodeMainAction.PromocodeFound -> onPromocodeItemClick?.invoke(label.promocode)
                    PromocodeMainAction.Reset -> onClosed?.invoke()
                    else -> Unit
                }
            }
        }
    }

    override fun onCleared() {
        store.dispose()
    }
}
