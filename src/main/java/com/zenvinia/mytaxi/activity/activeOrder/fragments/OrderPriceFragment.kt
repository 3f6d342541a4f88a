/*
 * Shows an order's trip summary, cost breakdown and driver details in a fragment, with a button to
 * dial the driver. The order is handed in through getInstance before the view exists.
 * onViewCreated wires the call button and then runs updateUi, which fills each view from that
 * order and reads an optional "disable_call" argument to hide or show the button. updateUi is
 * public and uses requireView, so it may be called again only while the fragment has a view.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.Order
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice
import com.zenvinia.mytaxi.util.DateTime
import com.zenvinia.mytaxi.view.CircleTransform

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class OrderPriceFragment : Fragment(), View.OnClickListener {
    /**
     * Set only by getInstance and never put in the arguments bundle, so a fragment recreated from
     * saved state starts with null here and updateUi then only toggles the call button.
     */
    var order: Order? = null

    override fun onClick(v: View?) {
        // Reacts only to the call button, and only when the order exists and its canCallToDriver
        // check passes.
        if (v?.id == R.id.fabCall && order != null && order!!.canCallToDriver()) {
            val callIntent = Intent(Intent.ACTION_DIAL)
            val driver = order!!.driver
            var phoneNumber = driver.phone
            // A number without a leading plus gets one, e.g. "998901234567" becomes
            // "+998901234567"; a null phone stays null.
            if (phoneNumber != null && !phoneNumber.startsWith("+")) {
                phoneNumber = "+$phoneNumber"
            }
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            callIntent.data = Uri.fromParts("tel", phoneNumber, "")
            try {
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                // With no app to handle the dial intent, the raw phone from the driver (without
                // the added plus) is shown instead.
                Toast.makeText(context, driver.phone, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.order_price_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both steps use requireView, which is valid from here on; the listener is set before the
        // UI is filled.
        initListeners()
        updateUi()
    }

    private fun initListeners() {
        requireView().findViewById<FloatingActionButton>(R.id.fabCall).setOnClickListener(this)
    }

    fun updateUi() {
        // Defaults to false when the fragment has no arguments or no such key, which is the case
        // for instances made by getInstance.
        val diablCall = arguments?.getBoolean("disable_call") ?: false
        if (diablCall)
            // The !! throws if the view is gone or the layout lacks fabCall.
            view?.findViewById<FloatingActionButton>(R.id.fabCall)!!.hide()
        else
            view?.findViewById<FloatingActionButton>(R.id.fabCall)!!.show()
        if (order != null) {
            val driver = order?.driver
            if (driver != null) {
                val tvCarName = requireView().findViewById<TextView>(R.id.tvCarName)
                tvCarName.text = "${driver.carColor} ${driver.carModel}"
                // The plate is split into a region from the first two characters after trimming
                // and a number from index 3 onward, skipping the separator at index 2, e.g. "01
                // A123BC" gives "01" and "A123BC"; an empty plate leaves both views untouched.
                if (!driver.carNumber.equals("")) {
                    val carNumber = driver.carNumber
                    val region = carNumber?.trim()?.substring(0..1)
                    val number = carNumber?.substring(3)
                    requireView().findViewById<TextView>(R.id.tvCarNumberRegion).text = region
                    requireView().findViewById<TextView>(R.id.tvCarNumber).text = number
                }
            }
            var createdDate = order!!.createdDate
            // Every "T" is replaced by a space, turning a timestamp's date/time separator into a
            // space before DateTime formats it.
            if (createdDate != null) createdDate = createdDate.replace("T".toRegex(), " ")
            var finishedTime = order!!.finishedTime
            if (finishedTime != null) finishedTime = finishedTime.replace("T".toRegex(), " ")
            requireView().findViewById<TextView>(R.id.on_board_time).text =
                    DateTime.hourMinute(createdDate)
            requireView().findViewById<TextView>(R.id.street_from).text =
                    order!!.fromStreet
            requireView().findViewById<TextView>(R.id.finished_time).text =
                    DateTime.hourMinute(finishedTime)
            requireView().findViewById<TextView>(R.id.street_to).text =
                    order!!.toStreet
            if (order!!.tariff != null) {
                val tvTariff = requireView().findViewById<TextView>(R.id.tvTariff)
                tvTariff.text = order!!.tariff.name
            }
            requireView().findViewById<TextView>(R.id.trip_time).text =
                    DateTime.priceDuration(createdDate,finishedTime)
            val orderDetails = order!!.orderDetails
            val payment = order!!.payment
            if (orderDetails != null) {
                val distance = orderDetails.distance
                // The !! throws if distance is null; the value is divided by 1000 and labelled in
                // km.
                val distanceInKm = distance!! / 1000
                val decimalFormatSymbols = DecimalFormatSymbols()
                decimalFormatSymbols.decimalSeparator = '.'
                // The "0.0" pattern with a forced dot separator always shows one decimal digit
                // regardless of device locale, e.g. 2.5 shows as "2.5".
                val decimalFormat = DecimalFormat("0.0", decimalFormatSymbols)
                val distanceText = decimalFormat.format(distanceInKm.toDouble())
                val distanceView = requireView().findViewById<TextView>(R.id.distance)
                if (distanceView != null) {
                    distanceView.text = java.lang.String.format("%s %s", distanceText, getString(R.string.km))
                }
                val minCostView = requireView().findViewById<TextView>(R.id.min_cost)
                if (minCostView != null) {
                    // The minimum cost goes through Float before Int, and like the other costs any
                    // fraction is dropped before formatting.
                    minCostView.text = getString(
                            R.string.cost_in_som,
                            orderDetails.minCost.toFloat().toInt()
                                    .getFormattedPrice()
                    )
                }
                val orderCostView = requireView().findViewById<TextView>(R.id.order_cost)
                if (orderCostView != null) {
                    orderCostView.text = getString(
                            R.string.cost_in_som,
                            orderDetails.orderCost.toInt().getFormattedPrice()
                    )
                }
                val waitingCostView = requireView().findViewById<TextView>(R.id.waiting_cost)
                if (waitingCostView != null) {
                    waitingCostView.text = getString(
                            R.string.cost_in_som,
                            orderDetails.waitingCost.toInt().getFormattedPrice()
                    )
                }
                // The surge row is hidden entirely when no surge price is set, and its text is
                // only filled when one is.
                val surgeCostContainerView =
                        requireView().findViewById<LinearLayout>(R.id.surge_cost_container)
                if (surgeCostContainerView != null) {
                    surgeCostContainerView.visibility =
                            if (orderDetails.surgePrice != null) View.VISIBLE else View.GONE
                }
                if (orderDetails.surgePrice != null) {
                    val surgeCostView = requireView().findViewById<TextView>(R.id.surge_cost)
                    if (surgeCostView != null) {
                        surgeCostView.text = //toFormat currency
                                getString(
                                        R.string.cost_in_som,
                                        orderDetails.surgePrice.toInt().getFormattedPrice()
                                )
                    }
                }
                if (payment != null) {
                    val tvPaymentType =
                            requireView().findViewById<TextView>(R.id.tvPaymentType)
                    tvPaymentType.text = payment.title
                }
                val tvOrdersId =
                        requireView().findViewById<TextView>(R.id.tvOrdersId)
                // Runs only when order details exist, so the order id stays unset otherwise.
                tvOrdersId.text = order?.id.toString()
                requireView().findViewById<TextView>(R.id.total_cost).text =
                        getString(
                                R.string.cost_in_som,
                                orderDetails.totalCost.toInt().getFormattedPrice()
                        )
                // The condition row is hidden when that cost is 0, though its text is still
                // written below.
                requireView().findViewById<LinearLayout>(R.id.condition_cost_container).visibility =
                        if (orderDetails.conditionCost != 0)
                            View.VISIBLE
                        else
                            View.GONE
                requireView().findViewById<TextView>(R.id.condition_cost).text =
                        getString(
                                R.string.cost_in_som,
                                orderDetails.conditionCost.getFormattedPrice()
                        )

                // When the order has no street name for the destination, the address from the
                // details replaces the value written earlier.
                if (TextUtils.isEmpty(order!!.toStreet)) {
                    requireView().findViewById<TextView>(R.id.street_to).text =
                            orderDetails.toAddress
                }
            }
            // Driver name, rating and trip count are filled here; score is shown as the trip
            // count.
            if (driver != null) {
                requireView().findViewById<TextView>(R.id.tvDriverName).text = driver.name

                requireView().findViewById<TextView>(R.id.tvDriverRating).text =
                        driver.rating.toString()
                requireView().findViewById<TextView>(R.id.tvDriverTripsCount).text =
                        driver.score.toString()

                // Car name and plate are written a second time with the same values as the first
                // driver block.
                val tvCarName = requireView().findViewById<TextView>(R.id.tvCarName)
                tvCarName.text = "${driver.carColor} ${driver.carModel}"


                if (!driver.carNumber.equals("")) {
                    val carNumber = driver.carNumber
                    val region = carNumber.trim().substring(0..1)
                    val number = carNumber.substring(3)
                    requireView().findViewById<TextView>(R.id.tvCarNumberRegion).text = region
                    requireView().findViewById<TextView>(R.id.tvCarNumber).text = number
                }
                // An empty image URL skips loading, leaving whatever the layout shows.
                if (!driver.profileImageUrl.equals("")) {
                    var url = driver.profileImageUrl
                    // Upgrade plain http image links to https
                    if (url.startsWith("http:")) {
                        url = url.replaceFirst("http:", "https:")
                    }
                    if (!driver.profileImageUrl.isNullOrBlank()) {
                        // Picasso shows the default driver image while loading and crops the
                        // result to a circle with CircleTransform before putting it in the photo
                        // view.
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.driver_image)
                                .transform(CircleTransform())
                                .into(requireView().findViewById<ImageView>(R.id.ivDriverPhoto))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment and sets its order directly; no arguments are attached, so the call
         * button stays visible.
         */
        fun getInstance(order: Order): OrderPriceFragment {
            val orderPriceFragment = OrderPriceFragment()
            orderPriceFragment.order = order
            return orderPriceFragment
        }
    }
}
