/*
 * Supplies the views a ViewSwitcher swaps between for the order address: each makeView call
 * inflates a new TextView whose clicks go to the given CreateOrderFragment.
 */
package app.decor

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment

class AddressViewFactory(val inflater: LayoutInflater, fragment: CreateOrderFragment) :
    ViewSwitcher.ViewFactory {

    val fragment: CreateOrderFragment

    init {
        this.fragment = fragment
    }

    override fun makeView(): View {
        // With a null parent, the switcher attaches the view itself.
        val textView = inflater.inflate(
            R.layout.fragment_create_order_address_text, null
        ) as TextView
        textView.setOnClickListener(fragment)
        return textView
    }
}
