/*
 * Holds the inflated button row binding and passes its root to ViewHolder.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import com.zenvinia.mytaxi.databinding.ButtonSettingsFragmentBinding

class ButtonViewHolder(val binding: ButtonSettingsFragmentBinding) :
    ViewHolder(binding.root)
