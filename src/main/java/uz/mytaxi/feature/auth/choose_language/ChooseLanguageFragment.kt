/*
 * Lets the user pick one of three languages before phone-number entry. It highlights the stored
 * language on start, and each tap or the Next button switches the locale and saves the choice. The
 * views' selected state holds the choice, and applySelectedLanguage reads it into applyLanguage. A
 * LanguageScreenBinder stays registered with LocaleManager while the view exists.
 */
package uz.mytaxi.feature.auth.choose_language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import language.LanguageRouter
import feature.auth.language.LanguageScreenBinder
import com.zenvinia.mytaxi.R
import localization.LocaleManager
import org.koin.android.ext.android.inject
import preferences.AppPreferences
import uz.mytaxi.feature.auth.choose_language.databinding.FragmentChooseLanguageBinding
import uz.mytaxi.shared.model.AppLanguage
import java.util.Locale

class ChooseLanguageFragment : Fragment(R.layout.fragment_choose_language) {

    private val languageStore: AppPreferences by inject()
    val router: LanguageRouter by inject()

    private val languageListener = LanguageScreenBinder(this)

    override fun onDestroyView() {
        super.onDestroyView()
        LocaleManager.listeners.remove(languageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added on every view creation and removed again in onDestroyView, so the listener does
        // not outlive the view.
        LocaleManager.listeners.add(languageListener)

        // Any stored code other than "en" or "ru" maps to Uzbek, e.g. "de" highlights itemUzbek.
        val currentLang =
            when (languageStore.appLanguage) {
                "en" -> AppLanguage.ENGLISH
                "ru" -> AppLanguage.RUSSIAN
                else -> AppLanguage.UZBEK
            }
        (
            when (currentLang) {
                AppLanguage.UZBEK -> binding.itemUzbek
                AppLanguage.RUSSIAN -> binding.itemRussian
                AppLanguage.ENGLISH -> binding.itemEnglish
            }
        ).isSelected = true

        val language =
            when (languageStore.appLanguage) {
                "en" -> AppLanguage.ENGLISH
                "ru" -> AppLanguage.RUSSIAN
                else -> AppLanguage.UZBEK
            }
        // Reapplies the stored language on each view creation, which also rewrites the saved code,
        // so an unrecognized stored code is replaced by Uzbek's.
        applyLanguage(language)

        binding.run {
            itemUzbek.setOnClickListener {
                selectOnly(itemUzbek)
                applySelectedLanguage()
            }
            itemRussian.setOnClickListener {
                selectOnly(itemRussian)
                applySelectedLanguage()
            }
            itemEnglish.setOnClickListener {
                selectOnly(itemEnglish)
                applySelectedLanguage()
            }
            // Applies the highlighted language again before navigating, so the saved choice
            // matches what is shown.
            buttonNext.setOnClickListener {
                applySelectedLanguage()
                router.openPhoneNumber()
            }
        }
    }

    fun applyLanguage(language: AppLanguage) {
        // Stores desiredLocale.language rather than the raw code, so Locale's normalization
        // decides what is persisted.
        val desiredLocale = Locale(language.code)
        LocaleManager.setLocale(desiredLocale)
        LocaleManager.applyLocale(requireContext())
        languageStore.appLanguage = desiredLocale.language
    }

    fun applySelectedLanguage() {
        val language =
            when {
                binding.itemEnglish.isSelected -> AppLanguage.ENGLISH
                binding.itemRussian.isSelected -> AppLanguage.RUSSIAN
                binding.itemUzbek.isSelected -> AppLanguage.UZBEK
                else -> return
            }
        applyLanguage(language)
    }

    /** Marks the tapped language as the one chosen. */
    private fun selectOnly(item: View) {
        listOf(binding.itemUzbek, binding.itemRussian, binding.itemEnglish).forEach { it.isSelected = it == item }
    }

    /**
     * Bound from the fragment's view, so it is only usable while that view exists.
     */
    val binding by viewBinding(FragmentChooseLanguageBinding::bind)
}
