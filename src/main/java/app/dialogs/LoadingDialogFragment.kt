package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R

/**
 * Full-screen progress dialog that screens show while a request runs and hide when it ends.
 */
class LoadingDialogFragment : DialogFragment() {

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LottieAnimationView>(R.id.lottieLoading)?.playAnimation()
    }

    /** Shows the dialog with the given arguments unless it is already shown. */
    fun show(manager: FragmentManager, args: Bundle) {
        if (isAdded) return
        arguments = args
        show(manager, TAG)
    }

    /**
     * Dismisses the dialog if it is shown or its show is still pending (a request that ends before
     * the show's transaction runs); without animation the window closes at once.
     */
    @Suppress("DEPRECATION")
    fun hide(animated: Boolean, allowingStateLoss: Boolean) {
        if (!isAdded && fragmentManager == null) return
        if (!animated) dialog?.window?.setWindowAnimations(0)
        if (allowingStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    private companion object {
        const val TAG = "loading_dialog_fragment"
    }
}
