/*
 * A support chat screen sends the typed comment with the stored user id through the view model and
 * reacts to the feedback state it observes. The text watcher turns the send button on and off, the
 * button sends the trimmed text, and each Progress, Success or Failure outcome drives a progress
 * dialog and an alert. The progress dialog field is set only on Progress and dismissed on Success
 * or Failure. If no Progress came first, reading the unset lateinit field throws, and the
 * surrounding catch absorbs it.
 */
package uz.mytaxi.feature.customer_care.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.dialog.ProgressDialogFragment
import uz.mytaxi.core.util.view.setLightStatusBarColor
import uz.mytaxi.core.util.view.hideKeyboard
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import preferences.UserPreferences
import app.data.common.Resource as Outcome
import uz.mytaxi.feature.customer_care.databinding.FragmentChatBinding
import uz.mytaxi.feature.customer_care.ui.viewmodel.ChatViewModel

class ChatFragment : Fragment(R.layout.fragment_chat), AndroidScopeComponent {

    /**
     * The fragment-bound Koin scope is what AndroidScopeComponent requires.
     */
    override val scope: Scope by fragmentScope()
    private val binding by viewBinding(FragmentChatBinding::bind)
    private val viewModel: ChatViewModel by viewModel()
    private val userPreferences: UserPreferences by inject()
    lateinit var navController: NavController
    lateinit var progressDialogFragment: ProgressDialogFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLightStatusBarColor(R.color.white, this, true)
        navController = Navigation.findNavController(view)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Observing with viewLifecycleOwner ties updates to the view's life, so the binding used
        // in the handler exists whenever it runs.
        viewModel._feedbackState.observe(viewLifecycleOwner, ::subscribeFeedback)
        binding.commentInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The send button is enabled only when the input holds more than blanks and control characters
                    if (s != null) binding.fab.isEnabled = s.trim { it <= ' ' }.isNotEmpty()
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                )= Unit
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )
        binding.fab.setOnClickListener {
            // Null text is sent as an empty string, under the client's id.
            viewModel.sendFeedback(userPreferences.userId, binding.commentInput.text?.toString()?.trim() ?: "")
        }
        // The toolbar's up arrow navigates up in the navigation graph rather than finishing the
        // activity.
        binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }
    }

    private fun subscribeFeedback(result: Outcome<*>) {
        when (result) {
            is Outcome.Success -> {
                // The progress dialog may not have been created or shown
                try {
                    progressDialogFragment.dismiss()
                } catch (e: Exception) {
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.support_message_received)
                    .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
                    .show()
                // Clearing the text makes the watcher see an empty input, which disables the send
                // button again.
                binding.commentInput.setText("")
                binding.commentInput.hideKeyboard()
            }
            is Outcome.Progress -> {
                // Each Progress makes a new dialog and overwrites the field, so later dismiss
                // calls reach only the newest one.
                progressDialogFragment = ProgressDialogFragment()
                try {
                    // Errors from show are ignored, and the screen carries on without a progress
                    // dialog.
                    progressDialogFragment.show(childFragmentManager, "progress")
                } catch (e: Exception) {
                }
            }
            is Outcome.Failure -> {
                try {
                    progressDialogFragment.dismiss()
                } catch (e: Exception) {
                }
                val error = result.e
                val alertDialog = AlertDialog.Builder(requireContext())
                alertDialog.setTitle(getString(R.string.error))
                // The message comes from the exception and may be null, which leaves the alert
                // with only its title.
                alertDialog.setMessage(error.message)

                // Unlike Success, this alert keeps the user on the screen with the text still in
                // the input, so they can send again.
                alertDialog.setNegativeButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                alertDialog.show()
            }
        }
    }
}
