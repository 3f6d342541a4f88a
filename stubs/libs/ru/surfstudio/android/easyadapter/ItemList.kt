// Stand-in for ru.surfstudio.android.easyadapter.ItemList (EasyAdapter, not served): the ordered
// list of items that an EasyAdapter-style adapter shows. The item and controller classes are the
// app's own (app.ui.adapter, app.ui.base), so the list holds them as they are given.
package ru.surfstudio.android.easyadapter

import ui.recycler.BindableViewHolder
import app.ui.base.ConstantAdapterDelegate
import app.ui.adapter.DataAdapterItem
import app.ui.adapter.SimpleAdapterItem
import app.ui.base.ValueAdapterDelegate
import androidx.recyclerview.widget.RecyclerView

open class ItemList : ArrayList<Any> {
    constructor() : super()

    constructor(initialCapacity: Int) : super(initialCapacity)

    constructor(items: Collection<Any>) : super(items)

    /** Appends a row showing [data] through [controller]. */
    fun <T, H : BindableViewHolder<T>> add(data: T, controller: ValueAdapterDelegate<T, H>): ItemList =
        apply { add(DataAdapterItem(data, controller)) }

    /** Appends a row of [controller] that shows no value of its own. */
    fun <H : RecyclerView.ViewHolder> add(controller: ConstantAdapterDelegate<H>): ItemList =
        apply { add(SimpleAdapterItem(controller)) }
}
