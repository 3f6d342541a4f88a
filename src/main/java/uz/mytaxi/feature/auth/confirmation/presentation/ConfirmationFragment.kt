package uz.mytaxi.feature.auth.confirmation.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.flow.collectLatest
import logging.Logger2 as UzLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uz.mytaxi.core.model.Position
import app.auth.confirmation.ConfirmationViewModel

internal class ConfirmationFragment : Fragment(R.layout.fragment_confirmation) {

    /**
     * Built lazily on first access. The position is null when arguments are missing, lack the key,
     * or hold another type, and null is still passed on.
     */
    private val viewModel: ConfirmationViewModel by viewModel {
        val position = arguments?.let {
            // The typed getParcelable overload exists only from API 33; older releases need the
            // deprecated call plus a cast.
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
        // The view model outlives the view, so a new view's collector would read a stale true and
        // finish the activity at once.
        viewModel.isLoading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onViewCreated(ConfirmationViewImpl(view), viewLifecycleOwner.essentyLifecycle())

        // Collects only while the view is started; true closes the host activity.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collectLatest {
                if (it) requireActivity().finish()
            }
        }
    }
}
