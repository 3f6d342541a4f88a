/*
 * Builds the settings screen as a list of items and routes taps on them. Each onStart rebuilds the
 * list from the stored locale and map type, hands it to a new SettingsAdapter and attaches that
 * adapter to the recycler. onViewCreated only styles the status bar and wires the toolbar's back
 * action. Taps are dispatched by each item's uniqueId: three ids open other screens through the
 * nav controller, and 108 opens a confirmation dialog that wipes local data and restarts the app.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.fragment

import extensions.setStatusBarColor
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.manager.CleanerManager
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import preferences.AppPreferences
import l6.NumberUtils
import ui.adapters2.SettingsAdapter
import items.ListItem
import org.koin.android.ext.android.inject
import qh.ClearDataDialog
import com.zenvinia.mytaxi.databinding.FragmentSettingsBinding as RecyclerToolbarBinding
import app.common.PreferenceStorage
import app.util3.ClickCallback

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(RecyclerToolbarBinding::bind)
    private lateinit var settingsAdapter: SettingsAdapter

    private val settings: PreferenceStorage by inject()
    private val tokenManager: AppPreferences by inject()
    private val cleanerManager: CleanerManager by inject()
    private val notificationsManager: NewNotificationsManager by inject()

    override fun onStart() {
        super.onStart()

        val itemList = ArrayList<ListItem>()
        val selectedUnit = getString(R.string.interface_language)
        // Maps the stored locale code to a label written in its own language, e.g. "ru" shows
        // Русский, and any code other than uz, ru or en falls back to O'zbekcha.
        val unitByName: String = when (settings.currentLocale) {
            "uz" -> "O'zbekcha"
            "ru" -> "Русский"
            "en" -> "English"
            else -> "O'zbekcha"
        }
        // 101: interface language item
        itemList.add(ListItem.MainItem(101, selectedUnit, unitByName))

        val selectedMapType = getString(R.string.mapType)
        // The label follows the stored flag: true shows the satellite string, false shows the
        // plain map string.
        val mapTypeName =
            if (settings.isMapTypeSatellite) getString(R.string.menuSatellite)
            else  getString(R.string.menuMap)
        // 103: map type item
        itemList.add(ListItem.MainItem(103, selectedMapType, mapTypeName))
        itemList.add(ListItem.UserAgreementItem())
        itemList.add(ListItem.EmptyItem())
        val exitBtn = ListItem.ExitItem()
        itemList.add(exitBtn)
        // The list and adapter are rebuilt on every onStart, so returning from the language or
        // map-type screen shows the updated values.
        settingsAdapter = SettingsAdapter()
        settingsAdapter.itemClickListener = SettingsAdapter.SettingsClickListenerHolder { x ->
            when (x.uniqueId) {
                101 -> {
                    findNavController().navigateIfNotCurrent(
                        R.id.action_settingsFragmentNew_to_changeLanguageFragment)
                }
                104 -> {
                    findNavController().navigateIfNotCurrent(
                        R.id.action_settingsFragmentNew_to_userAgreement2,
                    )
                }
                103 -> {
                    findNavController().navigateIfNotCurrent(
                        R.id.action_settingsFragmentNew_to_changeMapTypeFragment)
                }
                108 -> {
                    val clearDataDialog = ClearDataDialog(requireActivity())
                    // Runs only on confirmation. The restart comes last, after the notifications,
                    // token, settings and database are cleared, so the app relaunches from the
                    // emptied state.
                    clearDataDialog.onConfirmListener = ClickCallback {
                        notificationsManager.clearOneSignalNotifications()
                        tokenManager.saveToken("")
                        settings.clear()
                        cleanerManager.deleteAllDatabaseData()
                        NumberUtils.applyPreferences(settings)
                        NumberUtils.restartApp(requireContext())
                    }
                    clearDataDialog.show()
                }
            }
        }
        settingsAdapter.submitList(itemList)
        binding.recyclerList.apply {
            adapter = settingsAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, this, true)
        // The toolbar's navigation icon pops this fragment off the back stack.
        binding.appToolbar.setNavigationOnClickListener(
            NavigateBackListener(binding.appToolbar, this)
        )
    }
}
