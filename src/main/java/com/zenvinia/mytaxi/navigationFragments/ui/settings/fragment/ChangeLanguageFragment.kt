/*
 * Shows a screen for choosing the app's interface language and applies the choice when a row is
 * tapped. setupLanguageList builds the rows from the stored locale; a click switches the locale,
 * writes it and two flags to shared preferences, reloads several Koin modules, rebuilds the list
 * and reloads the map style. The view model's state stream is copied into the language-changed
 * preference while the view is at least STARTED. navController must be assigned in onViewCreated
 * before the toolbar listener that reads it is attached.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.fragment

import ui.adapters2.LanguageAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.application.di.appModule
import com.zenvinia.mytaxi.navigationFragments.di.orderHistoryModule
import com.zenvinia.mytaxi.navigationFragments.di.paymentModule
import com.zenvinia.mytaxi.navigationFragments.ui.settings.viewmodel.ChangeLangViewModel
import preferences.AppPreferences
import com.zenvinia.mytaxi.databinding.FragmentChangeLanguageBinding as ToolbarListBinding
import items.LanguageItem
import kotlinx.coroutines.launch
import localization.LocaleManager as LocaleUtils
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.PreferenceStorage
import extensions.setStatusBarColor
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.shared.di.Shared

class ChangeLanguageFragment : Fragment(R.layout.fragment_change_language) {

    private val binding by viewBinding(ToolbarListBinding::bind)

    private lateinit var navController: NavController

    private val viewModel by viewModel<ChangeLangViewModel>()
    private val preferences by inject<PreferenceStorage>()

    private val mapHolder by inject<MapOverlayHolder>()
    private val featureFlags by inject<AppPreferences>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, this, true)
        navController = Navigation.findNavController(view)
        binding.appToolbar.setNavigationOnClickListener(NavigateUpClickListener(binding.appToolbar, this))
        setupLanguageList()
        // Collection stops when the view drops below STARTED and restarts on return, and the scope
        // ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { isChanged ->
                    preferences.setLanguageChanged(isChanged)
                }
            }
        }
    }

    private fun setupLanguageList() {
        val mLocale = preferences.currentLocale
        val items = ArrayList<LanguageItem>()
        // In each branch only the row for the current locale has true and a null third value. The
        // other rows carry that language's name in the current locale, and any other locale leaves
        // the list empty.
        when (mLocale) {
            "ru" -> items.apply {
                add(LanguageItem(R.drawable.ic_ru, "Русский", null, true))
                add(LanguageItem(R.drawable.ic_uz, "O'zbekcha", "Узбекский", false))
                add(LanguageItem(R.drawable.ic_en, "English (US)", "Английский", false))
            }

            "en" -> items.apply {
                add(LanguageItem(R.drawable.ic_ru, "Русский", "Russian", false))
                add(LanguageItem(R.drawable.ic_uz, "O'zbekcha", "Uzbek", false))
                add(LanguageItem(R.drawable.ic_en, "English (US)", null, true))

            }

            "uz" -> items.apply {
                add(LanguageItem(R.drawable.ic_ru, "Русский", "Ruscha", false))
                add(LanguageItem(R.drawable.ic_uz, "O'zbekcha", null, true))
                add(LanguageItem(R.drawable.ic_en, "English (US)", "Ingilizcha", false))
            }

            else -> {}
        }

        val adapter = LanguageAdapter()
        adapter.submitList(items)
        // Example: with locale "en", tapping the row with ic_uz gives App.uzLocale. Its language
        // is stored, the modules are reloaded and the list is rebuilt from the "uz" branch, with
        // O'zbekcha marked.
        adapter.itemClickListener = LanguageAdapter.ItemClickListenerHolder { item ->
            val myLocale =
                when (item.flag) {
                    // Tapping the language already in use yields null, so no switch, preference
                    // write or module reload happens.
                    R.drawable.ic_ru -> if (preferences.currentLocale != "ru") App.ruLocale else null
                    R.drawable.ic_uz -> if (preferences.currentLocale != "uz") App.uzLocale else null
                    R.drawable.ic_en -> if (preferences.currentLocale != "en") App.enLocale else null
                    else -> null
                }

            if (myLocale != null) {
                LocaleUtils.setLocale(myLocale)
                val mLocale = myLocale.language
                // The new language code is written under CURRENT_LOCALE before setupLanguageList
                // runs again below, so the rebuilt rows can follow the new selection.
                preferences.sharedPreferences.edit().putString("CURRENT_LOCALE", mLocale).apply()
                preferences.setLanguageChanged(true)
                viewModel.onLangChange(preferences.userId)
                preferences.sharedPreferences.edit().putBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", true).apply()
                binding.appToolbar.setTitle(R.string.interface_language)
                // Unloading and then loading the same modules with override allowed drops their
                // existing instances. Later lookups then build new ones after the locale switch.
                getKoin().unloadModules(listOf(
                    Shared.sharedModule,
                    CoreNetwork.coreNetworkModule,
                    appModule,
                    orderHistoryModule,
                    paymentModule,
                    Corporate.corporateModule
                ))
                getKoin().loadModules(listOf(
                    Shared.sharedModule,
                    CoreNetwork.coreNetworkModule,
                    appModule,
                    orderHistoryModule,
                    paymentModule,
                    Corporate.corporateModule
                ), true)
                // Rebuilds the rows so the marked language matches the new selection, and attaches
                // a fresh adapter.
                setupLanguageList()
            }
            // This branch runs on every click, including taps on the current language, so the map
            // style is reloaded even when no switch happened. It reads currentLocale after the
            // write above.
            if(preferences.currentLocale == "uz") {
                val tileUrl = if (featureFlags.useTestMapTiles()) {
                    // TEST
                    "https://maptiletest.tiles.example/styles/client_light/style.json"
                    // TEST
                } else {
                    // PROD
                    "https://maptile.tiles.example/styles/client_light/style.json"
                    // PROD
                }

                // For the uz locale the style is loaded with the fixed code "es" instead of the
                // stored locale.
                mapHolder.controller?.loadStyle(tileUrl, "es")
            } else {
                val tileUrl = if (featureFlags.useTestMapTiles()) {
                    // TEST
                    "https://maptiletest.tiles.example/styles/client_light/style.json"
                    // TEST
                } else {
                    // PROD
                    "https://maptile.tiles.example/styles/client_light/style.json"
                    // PROD
                }
                // Other locales pass the stored locale code straight to the map controller. The
                // safe call skips the load when no controller is held.
                mapHolder.controller?.loadStyle(tileUrl, preferences.currentLocale)
            }
        }

        val recyclerView = binding.itemList
        // Each call of setupLanguageList replaces the adapter, so old rows and their click handler
        // are discarded.
        recyclerView.adapter = null
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Sends toolbar navigation clicks up the back stack through the fragment's navController.
     */
    private class NavigateUpClickListener(
        private val toolbar: Toolbar,
        private val fragment: ChangeLanguageFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.navController.navigateUp()
        }
    }

}
