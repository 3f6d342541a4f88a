// Stand-in for ru.surfstudio.android.easyadapter.ItemList (EasyAdapter, not served): the ordered
// list of items that an EasyAdapter-style adapter shows. The item and controller classes are the
// app's own (app.ui.adapter, app.ui.base), so the list holds them as they are given.
package ru.surfstudio.android.easyadapter

open class ItemList : ArrayList<Any> {
    constructor() : super()

    constructor(initialCapacity: Int) : super(initialCapacity)

    constructor(items: Collection<Any>) : super(items)
}
