/*
 * Handles the toolbar's navigation-icon click by popping the settings fragment's back stack, which
 * returns to the previous destination.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

class NavigateBackListener(
    private val toolbar: Toolbar,
    private val fragment: SettingsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        toolbar.apply {
            // The clicked view is ignored.
            fragment.findNavController().popBackStack()
        }
    }
}
