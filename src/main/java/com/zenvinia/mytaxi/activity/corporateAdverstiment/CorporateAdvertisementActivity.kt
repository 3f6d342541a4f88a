package com.zenvinia.mytaxi.activity.corporateAdverstiment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateAdvertisementFragment

/**
 * Hosts the corporate offer: CorporateAdvertisementFragment, which replaces itself with the
 * request form in R.id.container. The fragments set their own toolbars as the action bar.
 */
class CorporateAdvertisementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_corporate_advertisement)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CorporateAdvertisementFragment(), "CorporateAdvertisementFragment")
                .commit()
        }
    }
}
