/*
 * A bottom sheet that shows one tariff's title and pricing text and logs a "click_chosen_tariff"
 * analytics event whenever its view is created. newInstance sets the six values straight into
 * plain properties, not into fragment arguments. onSaveInstanceState writes them to the saved
 * bundle under "tariff_detail_" keys, and onCreate reads them back, so the values are in place
 * before onViewCreated fills the views and builds the event. After the system recreates the sheet,
 * the event is logged again with the restored values.
 */
package com.zenvinia.mytaxi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.ga.AnalyticsHelper

class TariffDetailBottomFragment : BottomSheetDialogFragment() {

    var title: String? = null
    var extraDescription: String? = null
    var tariffID: Long = 0
    var position: Int = 0
    var eta: Int = 0
    var surgePrice: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the values set by newInstance stay as they are.
        // On recreation the sheet is built fresh with default field values and gets them only from
        // here.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("tariff_detail_title")
            extraDescription = savedInstanceState.getString("tariff_detail_extra_description")
            tariffID = savedInstanceState.getLong("tariff_detail_tariff_id")
            position = savedInstanceState.getInt("tariff_detail_position")
            eta = savedInstanceState.getInt("tariff_detail_eta")
            surgePrice = savedInstanceState.getInt("tariff_detail_surge_price")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads; a renamed key restores as null or 0.
        outState.putString("tariff_detail_title", title)
        outState.putString("tariff_detail_extra_description", extraDescription)
        outState.putLong("tariff_detail_tariff_id", tariffID)
        outState.putInt("tariff_detail_position", position)
        outState.putInt("tariff_detail_eta", eta)
        outState.putInt("tariff_detail_surge_price", surgePrice)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.tariff_detail_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvTitle = requireView().findViewById(R.id.tvTariffTitle) as TextView
        tvTitle.text = title;

        val tvTariffPricingDescription =
            requireView().findViewById(R.id.tvTariffPricingDescription) as TextView
        tvTariffPricingDescription.text = extraDescription

        // The event uses its own key names, separate from the saved-state keys, and sends the
        // title as "tariffName".
        val bundle = Bundle()
        bundle.putLong("tariff_id", tariffID)
        bundle.putInt("position", position)
        bundle.putInt("eta", eta)
        bundle.putInt("surge_price", surgePrice)
        bundle.putString("tariffName", title)
        AnalyticsHelper.trackEvent("click_chosen_tariff", bundle)
        requireView().findViewById<Button>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * Because the values live in properties rather than arguments, they survive recreation
         * only through onSaveInstanceState.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            extraDescription: String,
            position: Int,
            tariffId: Long,
            eta: Int,
            surgePrice: Int
        ): TariffDetailBottomFragment {
            val fragment = TariffDetailBottomFragment()
            fragment.title = title
            fragment.extraDescription = extraDescription
            fragment.position = position
            fragment.tariffID = tariffId
            fragment.eta = eta
            fragment.surgePrice = surgePrice


            return fragment
        }

    }
}
