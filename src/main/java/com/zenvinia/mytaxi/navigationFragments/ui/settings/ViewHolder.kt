/*
 * Common abstract base over RecyclerView.ViewHolder for the settings list's row holders.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
