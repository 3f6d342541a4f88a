package uz.mytaxi.shared.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import uz.mytaxi.shared.databinding.DialogLoadingBinding

/**
 * The no-argument constructor is the one the system uses to recreate a shown dialog (after a
 * rotation); getOrCreate then gives it the manager it was found in.
 */
class LoadingDialog(private var fragmentManager: FragmentManager? = null) :
    DialogFragment() {

    companion object {
        private const val TAG = "loading_dialog"

        /**
         * Reuses the dialog already registered under TAG, otherwise builds a new unattached one.
         */
        fun getOrCreate(fragmentManager: FragmentManager): LoadingDialog {
            val dialog =
                fragmentManager.findFragmentByTag(TAG) as? LoadingDialog
                    ?: return LoadingDialog(fragmentManager)
            dialog.fragmentManager = fragmentManager
            return dialog
        }
    }

    /** The manager this dialog was made for, or found in by getOrCreate; the screens show it there. */
    val manager: FragmentManager get() = fragmentManager!!

    private val viewBinding by viewBinding(DialogLoadingBinding::bind)

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Playback starts with the view and is cancelled in onDestroyView before the view is
        // released.
        viewBinding.lottieLoading.playAnimation()
    }

    override fun dismiss() {
        // Only dismisses while attached, so extra dismiss calls do nothing.
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Skipped while already added, so repeated show calls keep a single dialog.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun onDestroyView() {
        viewBinding.lottieLoading.cancelAnimation()
        super.onDestroyView()
    }

}
