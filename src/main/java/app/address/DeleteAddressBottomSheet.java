package app.address;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Asks before an address is deleted; ClickDispatcher2 kind 8 runs onDelete and closes it. */
public final class DeleteAddressBottomSheet extends BottomSheetDialogFragment {
    public static Function0<Unit> onDelete;
}
