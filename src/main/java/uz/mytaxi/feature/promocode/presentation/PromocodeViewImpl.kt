/*
 * Renders the model's list into a RecyclerView and turns taps into MVI events. Each list change
 * rebuilds the adapter's items: promocode entries bind to one controller, which dispatches
 * OnPromocodeItemClick with the tapped item, and the add entry binds to another, which dispatches
 * OnPromocodeAddClick. The root view must be a RecyclerView, because the init block casts it.
 */
package uz.mytaxi.feature.promocode.presentation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import promocodemain.PromocodeView

import uz.mytaxi.feature.promocode.presentation.controller.AddPromocodeItemController

import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer

import promocodemain.Event
import promocodemain.Resource

import ru.surfstudio.android.easyadapter.EasyAdapter as ItemAdapter

import ru.surfstudio.android.easyadapter.ItemList

import app.ui.adapter.DataAdapterItem
import app.ui.adapter.SimpleAdapterItem

import uz.mytaxi.feature.promocode.presentation.controller.PromocodeController

import yq.PromocodeUiModel

internal class PromocodeViewImpl(root: View) : BaseMviView<Resource, Event>(), PromocodeView {

    private val adapter = ItemAdapter()
    private val promocodeItemController = PromocodeController { dispatch(Event.OnPromocodeItemClick(it)) }
    private val addPromocodeItemController = AddPromocodeItemController { dispatch(Event.OnPromocodeAddClick) }

    init {
        (root as RecyclerView).adapter = adapter
    }

    override val renderer: ViewRenderer<Resource>
        get() = diff {
            // The set block runs only when the list differs from the previous render.
            diff(get = Resource::list, set = { items ->
                with(adapter) {
                    setItems(ItemList().apply {
                        items.forEach {
                            when (it) {
                                is PromocodeUiModel.Item -> {
                                    // Adding at the current size appends, so rows keep the model's
                                    // order; for example, [Item A, AddPromocode] gives row A
                                    // followed by the add row.
                                    add(size, DataAdapterItem(it, promocodeItemController))
                                }
                                PromocodeUiModel.AddPromocode -> {
                                    add(size, SimpleAdapterItem(addPromocodeItemController))
                                }
                            }
                        }
                    })
                }
            })
        }
}
