/*
 * Hosts PaymentTypeBottomDialog as the whole screen, inside a FrameLayout built in code, and
 * passes it "type" set to "isPayment". The action bar shows the payment-type title with an up
 * arrow, and leaving plays the same exit animation as the other screens.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog

class PaymentTypeActivity : AppCompatActivity() {
    /**
     * Id given to the code-built frame so the fragment transaction has a container to target.
     */
    private val CONTENT_VIEW_ID = 10101010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.id = CONTENT_VIEW_ID
        setContentView(frame, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = PaymentTypeBottomDialog()
            val transaction = supportFragmentManager.beginTransaction()

            val bundle = Bundle()
            bundle.putString("type", "isPayment")

            fragment.arguments = bundle
            transaction.add(CONTENT_VIEW_ID, fragment, "tag").commit()
        }

        supportActionBar?.title = getString(R.string.title_activity_payment_type)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.scale_enter, R.anim.slide_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow triggers back navigation; other items go to the default handling.
        if (item.itemId == android.R.id.home)
            onBackPressed()

        return super.onOptionsItemSelected(item)
    }
}
