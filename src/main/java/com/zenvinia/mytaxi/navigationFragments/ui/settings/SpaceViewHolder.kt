/*
 * Holds a spacer row view and has no binding logic of its own.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.view.View

class SpaceViewHolder(view: View) : ViewHolder(view)
