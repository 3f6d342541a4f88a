/*
 * Hosts the enter-name screen by wrapping the inflated view in a presenter and binding it to the
 * injected view model's store. User events flow into the store for the whole life of the view,
 * while states and labels flow back only between start and stop. Labels either navigate or change
 * the input field's text size.
 */
package uz.mytaxi.feature.auth.user_name.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.Dispatchers
import ui.event.TextSizeEvent as NameInputEvent
import nameinput.NameInputPresenter as EnterNameViewImpl
import nameinput.NameInputViewModel
import org.koin.android.ext.android.inject

class EnterNameFragment : Fragment(R.layout.fragment_enter_name) {
    private val viewModel: NameInputViewModel by inject()

    /**
     * Destroying this fragment also finishes its host activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().finish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = EnterNameViewImpl(view)
        val essentyLifecycle = viewLifecycleOwner.lifecycle.asEssentyLifecycle()

        viewModel.also {
            bind(
                lifecycle = essentyLifecycle,
                mode = BinderLifecycleMode.CREATE_DESTROY,
                mainContext = Dispatchers.Main,
            ) {
                // Bound from create to destroy, so input reaches the store even while the view is
                // stopped.
                presenter.events bindTo viewModel.store
            }
            bind(
                lifecycle = essentyLifecycle,
                mode = BinderLifecycleMode.START_STOP,
                mainContext = Dispatchers.Main,
            ) {
                viewModel.store.states bindTo presenter
                // Two labels navigate, back or to the start activity, and two change the input
                // field's text size.
                viewModel.store.labels bindTo {
                    when (it) {
                        is NameInputEvent.NoChange -> viewModel.navigator.goBack()
                        is NameInputEvent.TextSizeChanged -> presenter.binding.inputField.setTextSize(
                            it.textSize
                        )

                        is NameInputEvent.TextSizeUnchanged -> {
                            // Clears the field and sets its text size to a fixed 38f, unlike
                            // TextSizeChanged, which uses the size the label carries.
                            presenter.binding.inputField.setText("")
                            presenter.binding.inputField.setTextSize(38f)
                        }

                        is NameInputEvent.TextSizeReset -> viewModel.navigator.openStartActivity()
                    }
                }
            }
        }
        // Back presses are swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {}
    }
}
