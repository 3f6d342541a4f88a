/*
 * Shows a dialog explaining why a permission is needed, with a button that opens this app's page
 * in the system settings. Cancel closes the dialog. Settings starts the app-details screen through
 * an activity-result launcher and closes the dialog when the user comes back. onStart sizes the
 * window to 90% of the screen width and gives it a rounded background.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import uz.mytaxi.feature.auth.enter_phone.databinding.PermissionExplanationDialogBinding

class PermissionExplanationDialog : DialogFragment(R.layout.permission_explanation_dialog) {

    /**
     * Registered as a field so it exists before the fragment starts. The result code is ignored,
     * so any return from settings dismisses the dialog.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dismiss()
    }
    private val binding by viewBinding(PermissionExplanationDialogBinding::bind)

    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives a dialog 972 px wide, with height following the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_white_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.settingsButton.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // Builds a "package:" URI with this app's package name, so the settings screen
                // opens on this app and not on a generic list.
                data =
                    Uri.fromParts(
                        "package",
                        requireContext().packageName,
                        null,
                    )
            }
            settingsLauncher.launch(intent)
        }
    }
}
