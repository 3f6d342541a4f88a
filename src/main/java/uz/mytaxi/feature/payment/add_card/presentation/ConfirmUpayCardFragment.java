/*
 * Fragment with no logic of its own; its super constructor inflates fragment_confirm_upay_card.
 */
package uz.mytaxi.feature.payment.add_card.presentation;

import androidx.fragment.app.Fragment;

public final class ConfirmUpayCardFragment extends Fragment {
    public ConfirmUpayCardFragment() {
        super(com.zenvinia.mytaxi.R.layout.fragment_confirm_upay_card);
    }
}
