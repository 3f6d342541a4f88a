/*
 * Shows one CustomerCareFragment in a full-screen FrameLayout that is built in code rather than
 * inflated from a layout. The action bar gets the support title and an up arrow, and both back
 * paths close the screen with a custom animation.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.fragment.CustomerCareFragment

class CustomerCareActivity : AppCompatActivity() {
    /**
     * The frame and the fragment transaction both use this id, so they must match or the fragment
     * has no container.
     */
    private val CONTENT_VIEW_ID = 10101010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.id = CONTENT_VIEW_ID
        setContentView(frame, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the old one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val customFragment = CustomerCareFragment()
            supportFragmentManager.beginTransaction()
                    .add(CONTENT_VIEW_ID, customFragment, "CustomerCareFragment").commit()
        }

        supportActionBar?.title = this.getString(R.string.support)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The animation is set after super so it applies to this activity's exit.
        overridePendingTransition(R.anim.scale_enter, R.anim.slide_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow goes through onBackPressed so it gets the same exit animation, and the call
        // still falls through to super afterwards.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
