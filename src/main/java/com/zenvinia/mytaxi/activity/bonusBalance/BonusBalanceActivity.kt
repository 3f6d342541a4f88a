package com.zenvinia.mytaxi.activity.bonusBalance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.zenvinia.mytaxi.R

/**
 * Bonus activation, opened by the payment type dialog for a rider without a birth date or
 * gender: the bonus offer and its form in a navigation host of their own. Back on the offer
 * closes the activity.
 */
class BonusBalanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus_balance)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.bonus_balance_nav_graph)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
