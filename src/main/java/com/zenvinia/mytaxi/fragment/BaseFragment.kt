package com.zenvinia.mytaxi.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.CorporateManager
import com.zenvinia.mytaxi.manager.OrderManager
import com.zenvinia.mytaxi.util.Global
import javax.inject.Inject

/**
 * The app's base for its plain fragments. TaxiModule lists it among its injects: the managers are
 * filled from the app's object graph when the fragment is attached, as BaseActivity's are.
 */
open class BaseFragment : Fragment() {

    @Inject
    lateinit var corporateManager: CorporateManager

    @Inject
    lateinit var orderManager: OrderManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).inject(this)
    }

    protected fun global() = Global.getInstance()
}
