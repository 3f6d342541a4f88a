/*
 * Screen whose continue button moves to the bonus balance form and whose toolbar navigation goes
 * back; both handlers are set once when the view is created.
 */
package com.zenvinia.mytaxi.activity.bonusBalance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.BonusBalanceAdvertiseFragmentBinding
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import uz.mytaxi.core.util.view.navOnClick

class BonusBalanceAdvertiseFragment : Fragment(R.layout.bonus_balance_advertise_fragment) {
    /**
     * The delegate binds the inflated layout on first access, so it is read only after the view
     * exists.
     */
    private val viewBinding: BonusBalanceAdvertiseFragmentBinding by viewBinding(BonusBalanceAdvertiseFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            continueButton.setOnClickListener {
                findNavController().navigateIfNotCurrent(
                    R.id.action_bonusBalanceAdvertiseFragment_to_bonusBalanceFormFragment
                )
            }
            toolbar.navOnClick {
                // Goes to the previous destination in the navigation graph when there is one.
                findNavController().navigateUp()
            }
        }
    }
}
