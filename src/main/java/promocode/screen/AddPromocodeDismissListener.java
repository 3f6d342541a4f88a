/*
 * Runs when the add-promocode dialog is dismissed. It normalizes the typed code, then reads the
 * fromMenu flag from the fragment's arguments. If the flag is set, it navigates to the promocode
 * screen with that code; otherwise it pops back to the previous screen. The flag is the one
 * written by ActionPromocodeFragmentToAddPromocodeFragment.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;


import java.util.Locale;

import androidx.navigation.fragment.NavHostFragment;


import kotlin.text.StringsKt;

import uz.mytaxi.feature.promocode.ui.AddPromocodeFragment;

public final class AddPromocodeDismissListener implements DialogInterface.OnDismissListener {
    public final AddPromocodeFragment fragment;

    public AddPromocodeDismissListener(AddPromocodeFragment addPromocodeFragment) {
        this.fragment = addPromocodeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AddPromocodeFragment addPromocodeFragment = this.fragment;
        // Throws at once if the listener was created without a fragment.
        Intrinsics.checkNotNullParameter(addPromocodeFragment, "this$0");
        // Spaces are stripped and the text is uppercased with Locale.ROOT, as the field's AllCaps
        // filter stores it, so the lookup finds the saved code. For example, " ab 12 " becomes "AB12".
        String promoCode = StringsKt.replace(addPromocodeFragment.getViewBinding().edittextPromocode.getText().toString(), " ", "", false).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(promoCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        Bundle bundle = addPromocodeFragment.getArguments();
        boolean fromMenu = false;
        if (bundle != null) {
            // Sets the class loader before reading, as AddPromocodeFragmentArgs.fromBundle does. A
            // missing Bundle or a missing key leaves fromMenu false.
            bundle.setClassLoader(AddPromocodeFragmentArgs.class.getClassLoader());
            fromMenu = bundle.containsKey("fromMenu") ? bundle.getBoolean("fromMenu") : false;
        }
        if (fromMenu) {
            // An empty code becomes null, so the destination receives no promoCodeName rather than
            // an empty string.
            if (promoCode.length() == 0) {
                promoCode = null;
            }
            NavHostFragment.findNavController(addPromocodeFragment).navigate(new ActionAddPromocodeFragmentToPromocodeFragment(promoCode));
            return;
        }
        // When the dialog was not opened from the menu, it only returns to the previous screen and
        // the code is not passed on.
        NavHostFragment.findNavController(addPromocodeFragment).popBackStack();
    }
}
