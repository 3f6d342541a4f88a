// Stand-in for ru.surfstudio.android.easyadapter.EasyAdapter (EasyAdapter, not served): a
// RecyclerView adapter over an ItemList. Each item is one of the app's own AdapterItems
// (app.ui.adapter); its delegate (app.ui.base.AdapterDelegate) gives the view type, builds the
// holder, binds it and gives the row id. Only the members the app calls are here.
package ru.surfstudio.android.easyadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.ui.base.AdapterDelegate

open class EasyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ItemList()
    private var firstInvisibleItemEnabled = false

    /** With it on, an empty row of no height stands first, before the items. */
    fun setFirstInvisibleItemEnabled(enabled: Boolean) {
        if (firstInvisibleItemEnabled == enabled) return
        firstInvisibleItemEnabled = enabled
        notifyDataSetChanged()
    }

    fun setItems(itemList: ItemList) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    private val offset get() = if (firstInvisibleItemEnabled) 1 else 0

    @Suppress("UNCHECKED_CAST")
    private fun itemAt(position: Int) = items[position - offset] as AdapterItem<RecyclerView.ViewHolder>

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(item: AdapterItem<*>) =
        item.factory as AdapterDelegate<RecyclerView.ViewHolder, AdapterItem<*>>

    override fun getItemCount(): Int = items.size + offset

    override fun getItemViewType(position: Int): Int =
        if (position < offset) INVISIBLE_ITEM_TYPE else delegateOf(itemAt(position)).viewType

    override fun getItemId(position: Int): Long =
        if (position < offset) RecyclerView.NO_ID else delegateOf(itemAt(position)).getItemId(itemAt(position)).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == INVISIBLE_ITEM_TYPE) {
            val view = View(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return object : RecyclerView.ViewHolder(view) {}
        }
        val item = items.first { delegateOf(it as AdapterItem<*>).viewType == viewType } as AdapterItem<*>
        return delegateOf(item).createViewHolder(parent as RecyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < offset) return
        val item = itemAt(position)
        delegateOf(item).bind(holder, item)
    }

    private companion object {
        const val INVISIBLE_ITEM_TYPE = Int.MIN_VALUE
    }
}
