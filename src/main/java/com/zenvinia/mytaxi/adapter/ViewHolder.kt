/*
 * Holds a generated item binding so an adapter can reach each row's views.
 */
package com.zenvinia.mytaxi.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.databinding.SmartDestinationItemBinding

class ViewHolder internal constructor(var binding: SmartDestinationItemBinding) : RecyclerView.ViewHolder(binding.root)
