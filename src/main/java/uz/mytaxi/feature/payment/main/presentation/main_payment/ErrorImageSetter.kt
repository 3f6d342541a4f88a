/*
 * Sets the error-info drawable on a dialog ImageView; the card error dialog uses it.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.widget.ImageView
import com.zenvinia.mytaxi.R

object ErrorImageSetter : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_error_info)
    }

}
