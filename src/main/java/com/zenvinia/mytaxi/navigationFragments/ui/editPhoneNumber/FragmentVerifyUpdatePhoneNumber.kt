/*
 * Confirms a changed phone number with an SMS code. onViewCreated registers an SMS receiver and
 * starts the SMS Retriever, so a code that arrives by SMS fills the field and submits itself.
 * Otherwise the user types at least four characters and taps the button. verifyCode sends the user
 * id, the stripped phone and the code to the view model, whose uiState shows a loading dialog, an
 * error message, or on success updates the stored user and restarts into StartActivity. The
 * receiver and timer set up per view are released in onDestroyView, so those two places must stay
 * paired.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.StartActivity
import com.zenvinia.mytaxi.databinding.FragmentVerifyUpdatePhoneNumberBinding
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.UpdateVerifyCodeViewModel
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.util.Status
import app.common.UserHolder
import app.dialogs.LoadingDialogFragment
import dialogs.showInfoMessage
import errors.ApiErrorMapper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import smscode.CodeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sms.SmsReceiver
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.manager.LogManager
import app.phone2.VerifyCodeTimer
import verification.VerifyUpdatePhoneNumberArgs

class FragmentVerifyUpdatePhoneNumber : Fragment(R.layout.fragment_verify_update_phone_number),
    CodeListener {

    val binding: FragmentVerifyUpdatePhoneNumberBinding by viewBinding(FragmentVerifyUpdatePhoneNumberBinding::bind)

    /** The binding while the view exists; VerifyCodeTimer skips its ticks once this is null. */
    @JvmField
    var _binding: FragmentVerifyUpdatePhoneNumberBinding? = null
    private val preferences by inject<PreferenceStorage>()
    private val logManager by inject<LogManager>()
    private val errorMessageManager by inject<ErrorMessageManager>()
    private val viewModelLazy: UpdateVerifyCodeViewModel by viewModel()
    private val navArgsLazy: VerifyUpdatePhoneNumberArgs by navArgs()
    /**
     * Created once per fragment instance, but registered and unregistered once per view.
     */
    private val smsReceiver: SmsReceiver = SmsReceiver()

    /**
     * Assigned only by a LOADING state whose message differs from "Initial loading", so it can
     * still be unset when an ERROR state arrives.
     */
    private lateinit var progressDialogFragment: LoadingDialogFragment
    /**
     * Null means no timer is running; reset to null on view teardown so a recreated view starts a
     * fresh countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        // Unregisters through the application context because registration used that same context.
        requireActivity().applicationContext.unregisterReceiver(smsReceiver)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        // Reading the delegate here and keeping it in _binding lets VerifyCodeTimer tell whether
        // the view still exists.
        _binding = binding
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        setHasOptionsMenu(true)
        // The listener is set before registering so any broadcast delivered afterwards reaches
        // onSmsRetrieved.
        smsReceiver.listener = this
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireActivity().applicationContext.registerReceiver(smsReceiver, intentFilter)
        val client = SmsRetriever.getClient(requireActivity())
        // Starts the retriever's listening window; a matching SMS arrives as an
        // SMS_RETRIEVED_ACTION broadcast to smsReceiver, and the success and failure listeners add
        // no handling.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }
        binding.codeText.setRawInputType(InputType.TYPE_CLASS_PHONE)
        binding.targetPhone.text = preferences.preferences.getString("REGISTER_PHONE", "")!!
        if (countDownTimer == null) {
            countDownTimer = VerifyCodeTimer(this).start()
        }
        binding.fabSmsCheck.isEnabled = false
        binding.codeText.addTextChangedCallback { s ->
            s?.let {
                // For example, "1234" enables the button and "123" disables it; null text leaves
                // it unchanged.
                binding.fabSmsCheck.isEnabled = it.length >= 4
            }
        }
        binding.fabSmsCheck.setOnClickListener {
            verifyCode()
        }
        // Overwrites the stored number set above, so the screen shows the number passed in the
        // navigation arguments.
        binding.targetPhone.text = navArgsLazy.phone
        // Collected in the view lifecycle scope, so updates stop when the view is destroyed;
        // states with null data, including errors, are ignored entirely.
        viewModelLazy.uiState.onEach {
            it?.data?.let { _ ->
                logManager
                when (it.status) {
                    Status.SUCCESS -> {
                        // Loads the stored user, writes the new phone to it and to REGISTER_PHONE,
                        // sets id 1 and marks email confirmed only when an email exists, then
                        // saves it, publishes it to UserHolder and restarts.
                        viewModelLazy.getUserDatabase { user ->
                            user.phone = navArgsLazy.phone
                            val phone = navArgsLazy.phone
                            preferences.preferences.edit().putString("REGISTER_PHONE", phone).apply()
                            user.phone = navArgsLazy.phone
                            user.id = 1L
                            user.isEmailConfirmed = user.email != null
                            preferences.setProfileCreated(true)
                            viewModelLazy.saveUser(user)
                            UserHolder.getInstance()?.user = user
                            navigateToMainActivity()
                        }
                    }
                    Status.ERROR -> {
                        // Re-enabled so the user can retry after a failed check.
                        binding.fabSmsCheck.isEnabled = true
                        try {
                            // The try absorbs the exception thrown when no dialog was ever
                            // assigned.
                            progressDialogFragment.dismiss()
                        } catch (e: Exception) {

                        }
                        errorMessageManager.showErrorMessage(
                            message = it.message ?: "service_error",
                            onErrorMessageNotFound = { error ->
                                if (error != null) {
                                    showInfoMessage(
                                        message = ApiErrorMapper.getErrorMessage(
                                            error,
                                            preferences.currentLocale
                                        )
                                    )
                                } else {
                                    showInfoMessage(message = it.message)
                                }
                            }
                        )
                    }
                    Status.LOADING -> {
                        binding.fabSmsCheck.isEnabled = false
                        // "Initial loading" only disables the button; any other loading message
                        // shows a new dialog.
                        if (it.message != "Initial loading") {
                            progressDialogFragment = LoadingDialogFragment()
                            try {
                                progressDialogFragment.show(childFragmentManager, "progress")
                            } catch (ex: Exception) {

                            }
                        }
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToMainActivity() {
        // Finishing this activity keeps Back from returning to the verification screen.
        startActivity(Intent(requireActivity(), StartActivity::class.java))
        requireActivity().finish()
    }

    fun verifyCode() {
        viewModelLazy.verifyCode(
            userId = preferences.userId,
            phoneNumber = navArgsLazy.phone.replace("\\+".toRegex(), "")
                .replace(" ".toRegex(), ""),
            code = binding.codeText.text.toString()
        )
    }

    override fun onSmsRetrieved(code: String?) {
        // Skipped once the view is gone, since the binding can no longer be reached.
        view?.let {
            binding.codeText.setText(code)
            verifyCode()
        }
    }

    override fun onSmsTimeout() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }
        }
        // Returns false even after handling Up, so the item still goes to other handlers.
        return false
    }
}
