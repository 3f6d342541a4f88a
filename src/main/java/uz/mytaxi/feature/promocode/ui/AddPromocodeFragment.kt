/*
 * Runs the promo code entry screen: the user types a code, the button hands it to the view model,
 * and the screen reacts to each state the view model emits. A Loading state disables input, and
 * Activating or Error enables it again. Activating opens a success dialog whose dismiss listener
 * receives this fragment. Error turns the exception type into a message under the field. The
 * keyboard is shown on each resume and hidden on each pause, and the field gets uppercase
 * filtering, a text watcher and a clear action.
 */
package uz.mytaxi.feature.promocode.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import dialog.SuccessDialog
import java.net.UnknownHostException
import uz.mytaxi.core.util.view.hideKeyboard
import uz.mytaxi.core.util.view.showKeyboard
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import yq.PromoResult
import promocode.screen.AddPromocodeDismissListener
import promocode.screen.PromocodeTextWatcher
import extensions.setStatusBarColor
import uz.mytaxi.core.util.exception.NoInternetException
import uz.mytaxi.feature.promocode.PromoCodeAlreadyExists
import app.ui.binding3.FragmentAddPromocodeBinding
import uz.mytaxi.feature.promocode.viewmodel.AddPromoCodeViewModel

class AddPromocodeFragment : Fragment(R.layout.fragment_add_promocode) {
    val viewBinding by viewBinding(FragmentAddPromocodeBinding::bind)
    val viewModel by viewModel<AddPromoCodeViewModel>()

    /**
     * Takes a loading flag, not an enabled flag: true disables both the field and the button, and
     * false enables them.
     */
    private fun setInputEnabled(loading: Boolean) {
        val enabled = !loading
        viewBinding.edittextPromocode.isEnabled = enabled
        viewBinding.buttonAddPromocode.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        viewBinding.edittextPromocode.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.edittextPromocode.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, true)
        viewBinding.edittextPromocode.apply {
            requestFocus()
            performClick()
        }

        // Collection is suspended while the fragment is below STARTED, resumes when it is started
        // again, and ends when the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModel.promoState.collectLatest { result ->
                when (result) {
                    // No result yet: nothing to show.
                    null -> Unit
                    is PromoResult.Loading -> setInputEnabled(true)
                    is PromoResult.Activating -> {
                        setInputEnabled(false)
                        SuccessDialog(requireContext(), getString(R.string.add_promocode_success))
                            .apply {
                                setOnDismissListener(AddPromocodeDismissListener(this@AddPromocodeFragment))
                            }
                            .show()
                    }
                    is PromoResult.Error -> {
                        setInputEnabled(false)
                        // UnknownHostException, raised when a host name cannot be resolved, shows
                        // the same no-internet text as NoInternetException. Any other error shows
                        // its own message, which may be null.
                        when (val throwable = result.throwable) {
                            is PromoCodeAlreadyExists -> viewBinding.textError.text =
                                getString(R.string.promocode_already_exist)

                            is NoInternetException, is UnknownHostException -> {
                                viewBinding.textError.text = getString(R.string.no_internet)
                            }
                            else -> {
                                viewBinding.textError.text = throwable.message
                            }
                        }
                    }
                }
            }
        }
        viewBinding.buttonAddPromocode.setOnClickListener {
            // Sends the field's current text, already uppercased by the filter added below, with
            // no trimming or empty check here.
            viewModel.verifyPromocode(viewBinding.edittextPromocode.text.toString())
        }
        // Appending keeps any filters already on the field instead of replacing them.
        viewBinding.edittextPromocode.filters += InputFilter.AllCaps()
        // Default input text size converted to sp
        val defaultTextSize = resources.getDimension(R.dimen.input_text_size_default) /
            resources.displayMetrics.scaledDensity
        viewBinding.edittextPromocode.addTextChangedListener(
            PromocodeTextWatcher(this, defaultTextSize)
        )

        viewBinding.textClear.setOnClickListener {
            viewBinding.edittextPromocode.text.clear()
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            // Back navigation goes through the activity's back handling rather than removing this
            // fragment directly.
            requireActivity().onBackPressed()
        }
    }
}
