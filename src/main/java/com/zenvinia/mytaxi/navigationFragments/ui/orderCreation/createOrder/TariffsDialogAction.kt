package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Bundle
import app.tariff.ui.TariffsDialog
import uz.mytaxi.core.model.Tariff

internal class TariffsDialogAction(private val createOrderFragment: CreateOrderFragment) {
    operator fun invoke(tariff: Tariff, tariffs: ArrayList<Tariff>) {
        with(createOrderFragment) {
            // indexOf gives -1 when the tariff is not in the list, and the dialog receives that
            // value unchanged.
            val initialPosition = tariffs.indexOf(tariff)
            val dialog = TariffsDialog()
            // Kept in the arguments, which the sheet reads, so the sheet that the system recreates
            // (after a rotation) pages the same tariffs.
            dialog.arguments = Bundle().apply {
                putParcelableArrayList("tariffs", tariffs)
                putInt("selectedIndex", initialPosition)
            }
            dialog.show(childFragmentManager, "tariffsDescription")
        }
    }
}
