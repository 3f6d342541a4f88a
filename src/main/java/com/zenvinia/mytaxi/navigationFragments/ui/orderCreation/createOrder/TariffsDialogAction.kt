package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.tariff.ui.TariffsDialog
import uz.mytaxi.core.model.Tariff

internal class TariffsDialogAction(private val createOrderFragment: CreateOrderFragment) {
    operator fun invoke(tariff: Tariff, tariffs: ArrayList<Tariff>) {
        with(createOrderFragment) {
            // indexOf gives -1 when the tariff is not in the list, and the dialog receives that
            // value unchanged.
            val initialPosition = tariffs.indexOf(tariff)
            val dialog = TariffsDialog()
            dialog.tariffs = tariffs
            dialog.selectedIndex = initialPosition
            dialog.show(childFragmentManager, "tariffsDescription")
        }
    }
}
