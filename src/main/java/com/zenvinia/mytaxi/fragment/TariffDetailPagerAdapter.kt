/*
 * Feeds a list of tariffs to a ViewPager, making a fresh TariffDetailFragment for each position.
 * FragmentStatePagerAdapter saves and drops the pages that leave the screen.
 */
package com.zenvinia.mytaxi.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvinia.mytaxi.model.Tariff

class TariffDetailPagerAdapter(val fragmentManager: FragmentManager, var tariffs: ArrayList<Tariff>) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val tariff = this.tariffs[position];

        // Null descriptions become empty strings because newInstance takes non-null String
        // parameters.
        return TariffDetailFragment.newInstance(
            tariff.name,
            tariff.extraDescription ?: "",
            tariff.description ?: ""
        );
    }

    override fun getCount(): Int {
        return this.tariffs.size;
    }

}
