/*
 * Shows the corporate advertisement screen inside CorporateAdvertisementActivity and sets its
 * toolbar as the action bar, with an up arrow and a blank title. The continue button swaps this
 * fragment for CorporateRequestFormFragment in the activity's container, and the up arrow closes
 * the whole activity.
 */
package com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.corporateAdverstiment.CorporateAdvertisementActivity

class CorporateAdvertisementFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_corporate_adverisement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CorporateAdvertisementActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as CorporateAdvertisementActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as CorporateAdvertisementActivity).supportActionBar!!.title = ""
        (this.requireView().findViewById(R.id.continueButton) as Button).setOnClickListener {
            // The form replaces this fragment without a back stack entry, so Back from the form
            // does not return here.
            fragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.slide_enter, R.anim.fade_out)
                    ?.replace(R.id.container, CorporateRequestFormFragment(), "CorporateRequestFormFragment")
                    ?.commit()
            // Runs the queued commit at once instead of leaving it for the main loop.
            fragmentManager?.executePendingTransactions()

        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            activity?.finish()
        }
        // The activity finishes, but the event still goes to the superclass, so the return value
        // is the default one.
        return super.onOptionsItemSelected(menuItem)
    }

}
