/*
 * Sets the warning-info drawable on a dialog ImageView; the warning dialog uses it.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.widget.ImageView
import com.zenvinia.mytaxi.R

object WarningImageSetter : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_warning_info)
    }
}
