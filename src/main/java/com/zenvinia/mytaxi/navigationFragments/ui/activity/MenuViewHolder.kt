/*
 * Holds a menu row view for MenuRecyclerAdapter and adds no state of its own.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view)
