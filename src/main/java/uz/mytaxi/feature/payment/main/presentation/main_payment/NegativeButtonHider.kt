/*
 * Hides a dialog's negative button with isGone, so it takes no layout space.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.widget.Button
import androidx.core.view.isGone

object NegativeButtonHider : (Button) -> Unit {
    override fun invoke(button: Button) {
        button.isGone = true
    }
}
