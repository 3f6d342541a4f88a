/*
 * Makes a bottom sheet fragment use BottomSheetDialogTheme, both through getTheme and in the
 * dialog it builds. Both methods are final, so subclasses keep that theme.
 */
package app.ui.sheets;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;

public class ThemedBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme; // Apply the custom theme
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a new BottomSheetDialog on the fragment's context. requireContext throws if the
        // fragment is not attached.
        return new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
    }
}
