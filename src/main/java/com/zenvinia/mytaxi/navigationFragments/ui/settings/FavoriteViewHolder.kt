/*
 * Holds the favourite-place row binding, whose icons and chevron the adapter sets.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import com.zenvinia.mytaxi.databinding.FavoriteSettingsFragmentBinding

class FavoriteViewHolder(val binding: FavoriteSettingsFragmentBinding) :
    ViewHolder(binding.root)
