/*
 * A bottom-sheet dialog that pages through tariff descriptions, with a dot indicator that follows
 * the pager and a done button. newInstance stores the tariff list, wrapped by Parceler, and an
 * optional start page in the arguments, and onCreate reads them back. onViewCreated adds a
 * one-time layout listener that opens the Material sheet fully and ties collapsing to dismissal.
 * It then wires the pager, indicator and button, but only when a tariff list is present.
 */
package com.zenvinia.mytaxi.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.android.ext.android.inject
import org.parceler.Parcels

class TariffsDetailDialog : AirConditionerBottomSheetDialog() {
    var tariffs: ArrayList<Tariff>? = null
    /**
     * Both -1 and null mean no start page was chosen, and the pager then opens on its first page.
     */
    var startPage: Int? = -1

    val orderSharedView: OrderSharedViewModel by inject()
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tariffs_detail_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance keeps both in the arguments, so the sheet that the system recreates (after a
        // rotation) pages the same tariffs from the same start.
        arguments?.let {
            // Parcels.unwrap reverses the Parcels.wrap done in newInstance.
            tariffs = Parcels.unwrap(it.getParcelable("tariffs"))
            // bundleOf keeps a null start page as a null entry, which the nullable cast lets
            // through.
            startPage = it.get("startPage") as Int?
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The Material sheet container exists only once layout has run. This listener removes
        // itself after the first pass, so the setup runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The id design_bottom_sheet names the Material container that a BottomSheetDialog
                // places the content in.
                val d = dialog as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior =
                    BottomSheetBehavior.from(bottomSheet)
                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Log.w("BottomSheetState", newState.toString())
                        // With a zero peek height, collapsing means the sheet is gone
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            d.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
                // The sheet opens fully expanded, so the first drag down reaches the collapsed
                // state that the callback above turns into a dismiss.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
            }
        })

        // With no tariff list, the pager gets no adapter and the indicator and done button are
        // left unwired.
        if (null != this.tariffs) {
            val viewPagerTariffs =
                requireView().findViewById<View>(R.id.viewPagerTariffsDescription) as ViewPager
            // childFragmentManager makes the page fragments belong to this dialog, so they live
            // and go with it.
            viewPagerTariffs.adapter =
                TariffDetailPagerAdapter(childFragmentManager, tariffs!!)
            (requireView().findViewById(R.id.viewPagerTariffsDescription) as ViewPager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Each settled page moves the indicator dot to the same index.
                    override fun onPageSelected(position: Int) {
                        (requireView().findViewById(R.id.pageIndicatorView) as PageIndicatorView).setSelection(
                            position
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            // For example, startPage 2 with four tariffs opens the third page, while null or -1
            // leaves the pager on page 0. The index is not checked against the list size.
            if (startPage != null && startPage != -1) (requireView().findViewById(R.id.viewPagerTariffsDescription) as ViewPager).currentItem =
                startPage!!
            (requireView().findViewById(R.id.pageIndicatorView) as PageIndicatorView).setAnimationType(
                AnimationType.SWAP
            )
            (requireView().findViewById(R.id.pageIndicatorView) as PageIndicatorView).setCount(
                this.tariffs!!.size
            )
            requireView().findViewById<Button>(R.id.buttonDone).setOnClickListener {
                this.dialog?.dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            tariffs: ArrayList<Tariff>,
            startPage: Int? = -1
        ): DialogFragment {
            // Parcels.wrap turns the list into a Parcelable so it can go into the argument bundle
            // and be restored after recreation.
            val fragment = TariffsDetailDialog()
            fragment.arguments = bundleOf("tariffs" to Parcels.wrap(tariffs), "startPage" to startPage)

            return fragment
        }

    }
}
