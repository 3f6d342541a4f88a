/*
 * Shows a promotional screen for corporate accounts. Its continue button leads to the corporate
 * request form, and its toolbar back action returns up the navigation stack. The view binding is
 * built lazily from the inflated layout: it checks four child views in order and fails with the id
 * of the first one that is missing. onViewCreated tints the status bar and wires both click
 * handlers, so the binding is only read once the view exists.
 */
package com.zenvinia.mytaxi.activity.corporate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.ButtonToolbarBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import extensions.setStatusBarColor
import uz.mytaxi.core.util.view.setNavigationClickListener

class CorporateAdvertisementFragment :
    Fragment(R.layout.fragment_corporate_adverisement) {
    // Every required child view must be present, otherwise the id of the missing one is reported
    private val binding: ButtonToolbarBinding by viewBinding({ view: View ->
        var missingId = R.id.continueButton
        val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton)
        if (continueButton != null) {
            missingId = R.id.frameLayout2
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout2) != null) {
                missingId = R.id.imageView9
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView9) != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        view as ConstraintLayout
                        return@viewBinding ButtonToolbarBinding(continueButton, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    })

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setStatusBarColor(R.color.white, this, true)

        with(binding) {
            // Each tap fires the action to the corporate request form through navigateIfNotCurrent
            // on this fragment's NavController.
            actionButton.setOnClickListener(NavigateClickListener(button = actionButton, fragment = this@CorporateAdvertisementFragment))
            // The toolbar's navigation icon goes back to the previous destination via navigateUp.
            toolbar.setNavigationClickListener { findNavController().navigateUp() }
        }
    }

    class NavigateClickListener(
        private val button: Button,
        private val fragment: CorporateAdvertisementFragment,
    ) : View.OnClickListener {
        /**
         * Ignores the clicked view and always fires the same navigation action from the fragment's
         * controller.
         */
        override fun onClick(v: View?) {
            fragment.findNavController().navigateIfNotCurrent(
                R.id.action_corporateAdvertisementFragment_to_corporateRequestFormFragment,
            )
        }
    }
}
