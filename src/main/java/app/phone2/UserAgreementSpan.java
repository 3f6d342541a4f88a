/*
 * Clickable text span for the edit-phone-number screen: a tap navigates from that screen to the
 * user agreement.
 */
package app.phone2;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.EditPhoneNumberFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class UserAgreementSpan extends ClickableSpan {
    public final EditPhoneNumberFragment fragment;

    public UserAgreementSpan(final EditPhoneNumberFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View widget) {
        // The fragment's nav controller and the change-phone-number-to-user-agreement action id
        // are passed to the navigateIfNotCurrent extension.
        ExtensionsKt.navigateIfNotCurrent(NavHostFragment.findNavController(this.fragment),
                R.id.action_changePhoneNumberFragment_to_userAgreement2);
    }
}
