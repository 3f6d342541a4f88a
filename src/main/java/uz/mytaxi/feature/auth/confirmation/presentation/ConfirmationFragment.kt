/*
 * Runs the sign-up code confirmation screen. It builds the view model from a position in the
 * fragment arguments, hands that view model a view wrapper and the view's lifecycle, and fills the
 * code field from the SMS. The SMS receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so the two calls must stay paired for each view created. While the view is
 * started, a true loading value finishes the host activity.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sms.SmsReceiver
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.flow.collectLatest
import logging.Logger2 as UzLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uz.mytaxi.core.model.Position
import app.auth.confirmation.ConfirmationViewModel
import smscode.CodeListener
import ui.otp.OtpBinding

internal class ConfirmationFragment : Fragment(R.layout.fragment_confirmation), CodeListener {

    /** Takes the code that Play services' SMS retriever reads from the sign-up SMS. */
    private val smsReceiver = SmsReceiver()

    /**
     * The position is read under register_lat_long with the typed getParcelable on API 33 and
     * later and the cast form before it. A missing bundle, a missing key or a wrong type gives
     * null, which is still logged and passed on.
     */
    private val viewModel: ConfirmationViewModel by viewModel {
        val position = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("register_lat_long", Position::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("register_lat_long") as? Position
            }
        }
        UzLogger.log(position.toString())
        parametersOf(position)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(smsReceiver)
        // Clearing isLoading means a collector on a new view does not first see a true left over
        // from this one.
        viewModel.isLoading.value = false
    }

    override fun onSmsRetrieved(code: String?) {
        // An SMS can come after the view is gone; only a shown field is filled.
        if (code != null) view?.let { OtpBinding.bind(it).otpView.setOTP(code) }
    }

    /**
     * A timeout is ignored, and the user can still type the code.
     */
    override fun onSmsTimeout() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onViewCreated(ConfirmationViewImpl(view), viewLifecycleOwner.essentyLifecycle())

        // A retrieved code fills the code field, as if typed.
        smsReceiver.listener = this
        // Only senders that hold the SMS retriever send permission reach the receiver. API 33 and
        // later require an explicit export flag, and the receiver is exported so that Play
        // services can deliver to it.
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            requireContext().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
        }
        // The retriever starts only after the receiver is registered, so no matching SMS is
        // broadcast before something listens.
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()

        // launchWhenStarted pauses collection while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collectLatest {
                if (it) requireActivity().finish()
            }
        }
    }
}
