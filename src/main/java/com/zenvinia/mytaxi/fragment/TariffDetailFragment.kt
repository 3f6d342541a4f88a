/*
 * One page of the tariff pager, showing a tariff's title, long description and pricing text in
 * three TextViews. newInstance puts the three strings into the fragment arguments. onCreate copies
 * them into fields, and onViewCreated then writes those fields into the views, so the fields must
 * be read before the view is built.
 */
package com.zenvinia.mytaxi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.R

class TariffDetailFragment : Fragment() {

    /**
     * These stay null when the fragment has no arguments, and the TextViews then show no text.
     */
    var title: String? = null
    var extraDescription: String? = null
    var description: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance keeps the texts in the arguments, so a page that the pager restores (after a
        // rotation) shows them too.
        arguments?.let {
            title = it.getString("title")
            extraDescription = it.getString("extraDescription")
            description = it.getString("description")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tariff_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvTitle = requireView().findViewById(R.id.tvTariffTitle) as TextView
        tvTitle.text = title;

        val tvDetail = requireView().findViewById(R.id.tvTariffDescription) as TextView
        tvDetail.text = description;

        val tvExtra = requireView().findViewById(R.id.tvTariffPricingDescription) as TextView
        tvExtra.text = extraDescription;
    }

    companion object {

        /**
         * The return type is plain Fragment, which is what the pager adapter's getItem needs.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            extraDescription: String,
            description: String
        ): Fragment {
            val fragment = TariffDetailFragment()
            // These keys must match the ones onCreate reads back.
            fragment.arguments = bundleOf(
                "title" to title,
                "extraDescription" to extraDescription,
                "description" to description
            )

            return fragment
        }

    }
}
