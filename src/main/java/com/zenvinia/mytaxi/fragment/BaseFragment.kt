package com.zenvinia.mytaxi.fragment

import androidx.fragment.app.Fragment

/**
 * The app's base for its plain fragments.
 */
open class BaseFragment : Fragment()
