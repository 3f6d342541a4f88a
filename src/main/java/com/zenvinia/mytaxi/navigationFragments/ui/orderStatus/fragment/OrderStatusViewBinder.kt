/*
 * Builds a TripInfoBinding from a fragment's existing view by finding each required child view by
 * id in a fixed order. Each lookup is nested in the previous one's let, so the first null leaves
 * the chain and falls through to the throw at the end. The mutable id always holds the id being
 * looked up, and that is how the throw names the missing view. Some views, such as chainPin,
 * driverStatusText, fabBack and toolbar, are only checked for presence and are not stored in the
 * binding.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.CountNameBinding
import app.binding.TripInfoBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvinia.mytaxi.R

internal class OrderStatusViewBinder : (Fragment) -> TripInfoBinding {
    override fun invoke(fragment: Fragment): TripInfoBinding {
        // requireView throws IllegalStateException when called before the view is created or after
        // it is destroyed.
        val view = fragment.requireView()
        // Each step assigns id before its lookup. For example, if chainPin is missing, id still
        // equals R.id.chainPin when the chain ends.
        var id = R.id.appStatusMessage
        ViewBindings.findChildViewById<TextView>(view, id)?.let { appStatusMessage ->
            id = R.id.bottom_sheet_container
            // The container found here must be a FrameLayout, or the cast below throws
            // ClassCastException.
            ViewBindings.findChildViewById<View>(view, id)?.let { childView ->
                val layout = childView as FrameLayout
                // This view is searched inside the container rather than the root, and it is
                // reported with its own message because id is not updated for this lookup.
                val fragmentContainer =
                    ViewBindings.findChildViewById<FrameLayout>(childView, R.id.fragmentContainer) ?: run {
                        val name = childView.resources.getResourceName(R.id.fragmentContainer)
                        throw NullPointerException("Missing required view with ID: $name")
                    }
                // The same container is passed for both of the first two arguments, with the found
                // fragmentContainer last.
                val countNameBinding = CountNameBinding(layout, layout, fragmentContainer)
                id = R.id.chainPin
                // The pin is only checked for presence; the binding does not keep it.
                ViewBindings.findChildViewById<LottieAnimationView>(view, id)?.let { _ ->
                    id = R.id.chainStatus
                    // Inside this step the root is cast to CoordinatorLayout, which throws
                    // ClassCastException for any other type; the cast's result is unused.
                    ViewBindings.findChildViewById<LinearLayout>(view, id)?.let { chainStatus ->
                        // the root view has to be a CoordinatorLayout
                        view as CoordinatorLayout
                        id = R.id.dim
                        ViewBindings.findChildViewById<View>(view, id)?.let { dimView ->
                            id = R.id.driverStatus
                            ViewBindings.findChildViewById<LinearLayout>(view, id)?.let { driverStatus ->
                                id = R.id.driverStatusText
                                ViewBindings.findChildViewById<TextView>(view, id)?.let { _ ->
                                    id = R.id.fabBack
                                    ViewBindings.findChildViewById<FloatingActionButton>(view, id)?.let { _ ->
                                        id = R.id.llAppStatus
                                        ViewBindings.findChildViewById<LinearLayout>(view, id)?.let { llAppStatus ->
                                            id = R.id.llOrderStatus
                                            ViewBindings.findChildViewById<LinearLayout>(view, id)?.let { llOrderStatus ->
                                                id = R.id.mapHolder
                                                ViewBindings.findChildViewById<FrameLayout>(view, id)?.let { mapHolder ->
                                                    id = R.id.map_my_location
                                                    ViewBindings.findChildViewById<ImageView>(view, id)?.let { mapMyLocation ->
                                                        id = R.id.statusMessage
                                                        ViewBindings.findChildViewById<TextView>(view, id)?.let { statusMessage ->
                                                            id = R.id.toolbar
                                                            // This is reached only when every lookup above found
                                                            // its view, and it is the only normal return.
                                                            ViewBindings.findChildViewById<Toolbar>(view, id)?.let { _ ->
                                                                return TripInfoBinding(
                                                                    appStatusMessage,
                                                                    countNameBinding,
                                                                    chainStatus,
                                                                    dimView,
                                                                    driverStatus,
                                                                    llAppStatus,
                                                                    llOrderStatus,
                                                                    mapHolder,
                                                                    mapMyLocation,
                                                                    statusMessage,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only through a failed lookup; getResourceName turns the stored id into
        // its resource name for the message.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
