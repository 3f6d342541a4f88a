/*
 * Provides a settings screen with a toolbar and an up arrow that pops the navigation back stack.
 * Two buttons share ClickDispatcher2 listeners, and two switches mirror the HTTP-sniffer and
 * log-sniffer flags in AppPreferences. A label shows the OneSignal device user id or a fallback
 * string. The fragment must be hosted by an AppCompatActivity.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.register.fragment

import app.callbacks.ClickDispatcher2
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentHostSettingsBinding
import preferences.AppPreferences
import org.koin.android.ext.android.inject
import app.common.PreferenceStorage

class HostSettingsFragment : Fragment(R.layout.fragment_host_settings) {
    private val binding: FragmentHostSettingsBinding by viewBinding(FragmentHostSettingsBinding::bind)
    private val preferenceStore: PreferenceStorage by inject()
    val settingsStore: AppPreferences by inject()

    /**
     * The unchecked cast throws if the host activity is not an AppCompatActivity. The !! holds
     * because the toolbar was just installed as the support action bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Without this, onOptionsItemSelected is not called for the up arrow.
        setHasOptionsMenu(true)

        // Each server button stores its endpoint and reloads the network modules.
        binding.test.setOnClickListener(ClickDispatcher2(9, this))
        binding.production.setOnClickListener(ClickDispatcher2(9, this))

        // Each switch's stored state is applied before its listener is attached, so the initial
        // setup does not write the value back.
        binding.switchGander.isChecked = settingsStore.isHttpSnifferEnabled

        binding.switchGander.setOnCheckedChangeListener { _, isChecked ->
            settingsStore.isHttpSnifferEnabled = isChecked
        }

        binding.switchSocket.isChecked = settingsStore.isLogSnifferEnabled

        binding.switchSocket.setOnCheckedChangeListener { _, isChecked ->
            settingsStore.isLogSnifferEnabled = isChecked
        }

        // getDeviceState() can return null, and userId can be null when the device has no
        // OneSignal registration. Either case shows the fallback text.
        binding.oneSignalId.text = (OneSignal.getDeviceState()?.userId
            ?: getString(R.string.notRegisteredToOneSignal))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        // False is returned even after popping, so the menu event still passes on to other
        // handlers.
        return false
    }

}
