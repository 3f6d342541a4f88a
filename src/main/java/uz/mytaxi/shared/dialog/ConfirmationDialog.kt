package uz.mytaxi.shared.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import uz.mytaxi.shared.databinding.DialogConfirmationBinding

/**
 * The no-argument constructor is the one the system uses to recreate a shown dialog (after a
 * rotation); getOrCreate then gives it the manager it was found in, and the screen sets its
 * configurers again.
 */
class ConfirmationDialog(private var fragmentManager: FragmentManager? = null) :
    DialogFragment() {

    companion object {
        private const val TAG = "confirmation_dialog"

        /**
         * Reuses the dialog already registered under TAG. A new instance is found here later only
         * if it was shown with TAG.
         */
        fun getOrCreate(fragmentManager: FragmentManager): ConfirmationDialog {
            val dialog =
                fragmentManager.findFragmentByTag(TAG) as? ConfirmationDialog
                    ?: return ConfirmationDialog(fragmentManager)
            dialog.fragmentManager = fragmentManager
            return dialog
        }

    }

    private val viewBinding by viewBinding(DialogConfirmationBinding::bind)
    /**
     * Set these before the view is created. They run once in onViewCreated, and a null one leaves
     * that view as inflated.
     */
    var imageConfigurer: ((ImageView.() -> Unit))? = null
    var messageConfigurer: ((TextView.() -> Unit))? = null
    var negativeButtonConfigurer: ((Button.() -> Unit))? = null
    var positiveButtonConfigurer: ((Button.() -> Unit))? = null

    /**
     * The manager the dialog was made for, or found in by getOrCreate (Fragment's own
     * fragmentManager is null until shown).
     */
    val manager: FragmentManager get() = fragmentManager!!

    /** The names the payment screens set the configurers under. */
    fun setImage(configurer: ImageView.() -> Unit) {
        imageConfigurer = configurer
    }

    fun setMessageText(configurer: TextView.() -> Unit) {
        messageConfigurer = configurer
    }

    fun setNegativeButton(configurer: Button.() -> Unit) {
        negativeButtonConfigurer = configurer
    }

    fun setPositiveButton(configurer: Button.() -> Unit) {
        positiveButtonConfigurer = configurer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imageConfigurer?.invoke(viewBinding.imageView)
        messageConfigurer?.invoke(viewBinding.tvMessage)
        negativeButtonConfigurer?.invoke(viewBinding.btnNegative)
        positiveButtonConfigurer?.invoke(viewBinding.btnPositive)
    }

    override fun onStart() {
        super.onStart()
        // Dialog takes 90% of the screen width, e.g. 1080 px gives 972 px.
        val width = resources.displayMetrics.widthPixels * 0.9
        dialog?.window?.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_white_dialog)
    }

    /**
     * Ignores dismiss when not attached, so a repeated or early dismiss is a no-op.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Ignores show while already added, so a second call does not attach a duplicate.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

}
