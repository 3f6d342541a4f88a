package uz.mytaxi.feature.promocode.store

import app.dao.OrderDao
import com.arkivanov.mvikotlin.core.store.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainBootstrap
import promocodestore.PromocodeMainIntent
import promocodestore.PromocodeMainState
import resources.ResourceManager

/**
 * Runs the promo code list's work on the main thread: the bootstrap starts watching the stored
 * codes, a Select looks one up, a Toggle switches one on or off.
 */
class PromocodeMainExecutor(
    val orderDao: OrderDao,
    val resources: ResourceManager,
) : Executor<PromocodeMainIntent, PromocodeMainBootstrap, PromocodeMainState, PromocodeMainAction, PromocodeMainAction> {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private lateinit var callbacks: Executor.Callbacks<PromocodeMainState, PromocodeMainAction, PromocodeMainAction>

    override fun init(callbacks: Executor.Callbacks<PromocodeMainState, PromocodeMainAction, PromocodeMainAction>) {
        this.callbacks = callbacks
    }

    override fun executeAction(action: PromocodeMainBootstrap) {
        scope.launch { executeAction() }
    }

    override fun executeIntent(intent: PromocodeMainIntent) {
        scope.launch {
            when (intent) {
                is PromocodeMainIntent.Select -> selectPromocode(intent)
                is PromocodeMainIntent.Toggle -> togglePromocode(intent)
            }
        }
    }

    /** Hands the action to the reducer and publishes it to the store's label listeners. */
    fun dispatch(action: PromocodeMainAction) {
        callbacks.onMessage(action)
        callbacks.onLabel(action)
    }

    override fun dispose() {
        scope.cancel()
    }
}
