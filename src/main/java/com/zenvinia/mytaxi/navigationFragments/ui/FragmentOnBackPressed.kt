package com.zenvinia.mytaxi.navigationFragments.ui

interface FragmentOnBackPressed {
    fun onBackPressed(): Boolean
}
