package uz.mytaxi.shared.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R

/**
 * Full-screen success message: an animation and a text, each set up by the screen that shows it
 * (setOnLottieReady, setOnTextReady) once the dialog's views exist.
 */
class SuccessDialog(private val fragmentManager: FragmentManager? = null) : DialogFragment() {

    /**
     * The manager this dialog was made for; the screens show it there. The dialog that the system
     * recreates (after a rotation) through the no-argument constructor is in its own manager.
     */
    val manager: FragmentManager get() = fragmentManager ?: parentFragmentManager

    private var onLottieReady: ((LottieAnimationView) -> Unit)? = null
    private var onTextReady: ((TextView) -> Unit)? = null

    fun setOnLottieReady(block: (LottieAnimationView) -> Unit) {
        onLottieReady = block
    }

    fun setOnTextReady(block: (TextView) -> Unit) {
        onTextReady = block
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_card_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lottie = view.findViewById<LottieAnimationView>(R.id.lottieSuccess)
        onLottieReady?.invoke(lottie)
        lottie.playAnimation()
        onTextReady?.invoke(view.findViewById(R.id.tvSuccess))
    }
}
