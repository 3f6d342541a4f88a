/*
 * Callable wrapper through which other code asks the order fragment to collapse its sheet, with
 * the decision left to the category list's visibility.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View

internal class SheetVisibilityAction(private val createOrderFragment: CreateOrderFragment) {
    operator fun invoke() {
        with(createOrderFragment) {
            val sheet = sheetCreateOrder
            // Collapse only while the category list is hidden
            if (sheet.rvCategoryTariffs.visibility != View.VISIBLE) {
                collapseSheet()
            }
        }
    }
}
