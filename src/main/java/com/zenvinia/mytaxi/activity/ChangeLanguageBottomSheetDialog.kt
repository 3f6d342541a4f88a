/*
 * Bottom sheet that shows a radio group of Russian, Uzbek and English and reflects the stored
 * language when it opens. Picking a button writes its code to Settings, calls Logout.restartApp
 * with the app context and dismisses the sheet. The view is inflated in onCreateView, and
 * onViewCreated makes two containers transparent, then pre-selects the stored language before
 * attaching the change listener. Settings comes from Koin, while onAttach also passes the fragment
 * to App.inject.
 */
package com.zenvinia.mytaxi.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.util.Settings
import javax.inject.Inject
import org.koin.android.ext.android.inject

class ChangeLanguageBottomSheetDialog @Inject constructor() : AirConditionerBottomSheetDialog(), View.OnClickListener {

    val settings: Settings by inject()

    override fun onAttach(context: Context) {
        (context.applicationContext as App).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.language_options_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both containers are set transparent so that only the dialog's own content is drawn over
        // the sheet.
        requireView().findViewById<RelativeLayout>(R.id.changeLanguageRootView)?.setBackgroundColor(resources.getColor(R.color.transparent))
        requireView().findViewById<ConstraintLayout>(R.id.changeLanguageBottom)?.setBackgroundColor(resources.getColor(R.color.transparent))

        // This runs before the listener is attached, so the programmatic check() does not count as
        // a user choice, which would restart the app.
        initUi()

        requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)?.setOnCheckedChangeListener { _, _ ->
            val checkId = requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)?.checkedRadioButtonId
            // Any id other than the three known ones, including -1 for no selection, falls back to
            // "ru". Unlike the activity, this path never sets languageChanged.
            settings.language = when (checkId) {
                R.id.radioButtonRussian -> "ru"
                R.id.radioButtonEnglish -> "en"
                R.id.radioButtonUzbek -> "uz"
                else -> "ru"
            }
            Logout.restartApp(App.context!!)
            dialog?.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }

    private fun initUi() {
        // If the stored code is not ru, uz or en, no button is checked.
        if ("ru" == settings.language) {
            requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)?.check(R.id.radioButtonRussian)
        } else if ("uz" == settings.language) {
            requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)?.check(R.id.radioButtonUzbek)
        } else if ("en" == settings.language) {
            requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)?.check(R.id.radioButtonEnglish)
        }
    }

    companion object {
        /**
         * Each call builds a new, unattached instance.
         */
        fun getInstance(): ChangeLanguageBottomSheetDialog {
            return ChangeLanguageBottomSheetDialog()
        }
    }
}
