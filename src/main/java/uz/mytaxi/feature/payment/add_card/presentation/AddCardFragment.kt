/*
 * Hosts the add-card screen: it lights the status bar, wraps the inflated layout in an MVI view
 * and attaches that view to the view model for the view's lifecycle. Card-scan results arrive as a
 * fragment result under a fixed request key, and only completed scans are passed on to the view
 * model. The view model's back callback is pointed at navigation so that it leaves this screen.
 */
package uz.mytaxi.feature.payment.add_card.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.zenvinia.mytaxi.R
import addcardui.AddCardViewModel
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import uz.mytaxi.core.model.payment.CardScanSheetResult
import uz.mytaxi.core.util.view.setLightStatusBarColor

class AddCardFragment : Fragment(R.layout.fragment_add_card) {

    private val viewModel: AddCardViewModel by viewModel()
    private val scanSheetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RU: Устанавливаем светлый цвет статус-бара
        setLightStatusBarColor(R.color.white, this, true)
        // RU: Создаём View с использованием ViewBinding
        val mviView = AddCardViewImpl(
            view,
            childFragmentManager,
        )

        // RU: Подключаем MVI
        viewModel.onViewCreated(mviView, viewLifecycleOwner.essentyLifecycle())
        // The request key and the bundle key must match the strings the scan sheet uses when it
        // sets its result, or this listener never fires.
        setFragmentResultListener(
            "CardScanRequestKey",
        ) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("CardScanBundleKey", CardScanSheetResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("CardScanBundleKey") as? CardScanSheetResult
            }
            // A missing or mistyped result arrives as null and is ignored, while cancel and
            // failure are only logged.
            when (result) {
                is CardScanSheetResult.Completed -> {
                    viewModel.onCardScanned(result.scannedCard)
                }
                is CardScanSheetResult.Canceled -> {
                    Timber.i(result.reason.toString())
                }
                is CardScanSheetResult.Failed -> {
                    Timber.e(result.error)
                }
                null -> Unit
            }
        }
        // The view model calls this to leave the screen, and navigateUp pops this fragment off the
        // navigation back stack.
        viewModel.onBackPressed = {
            findNavController().navigateUp()
        }
    }
}
