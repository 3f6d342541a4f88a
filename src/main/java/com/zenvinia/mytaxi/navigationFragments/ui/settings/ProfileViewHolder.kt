/*
 * Holds the profile row binding and passes its root to ViewHolder.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import com.zenvinia.mytaxi.databinding.UserSettingsFragmentBinding

class ProfileViewHolder(val binding: UserSettingsFragmentBinding) :
    ViewHolder(binding.root)
