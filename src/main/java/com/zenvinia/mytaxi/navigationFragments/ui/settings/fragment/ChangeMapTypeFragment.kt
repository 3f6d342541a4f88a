/*
 * Lets the user pick between a default map and a satellite map in a two-row list. onViewCreated
 * only wires the toolbar. onResume builds the list, and each click rebuilds it. A click stores the
 * IS_MAP_TYPE_SATELLITE flag, chosen by the row's image, before rebuilding, so the marked row
 * follows the saved choice.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.fragment

import extensions.setStatusBarColor
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentChangeMapTypeBinding
import ui.adapters2.MapTypeAdapter
import items.MapItem
import org.koin.android.ext.android.inject
import app.common.PreferenceStorage

class ChangeMapTypeFragment : Fragment(R.layout.fragment_change_map_type) {

    private val binding by viewBinding(FragmentChangeMapTypeBinding::bind)
    private val preferences: PreferenceStorage by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Without this the fragment never receives the toolbar's home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    private fun setupAdapter() {
        val list = ArrayList<MapItem>()

        // The third MapItem argument marks the selected row. Each branch marks exactly one of the
        // two rows, for example satellite marked when this returns true.
        if (preferences.isMapTypeSatellite()) {
            list.add(
                MapItem(
                    R.drawable.ic_map_default,
                    getString(R.string.menuMap), false
                )
            )
            list.add(
                MapItem(
                    R.drawable.ic_map_hybrid,
                    getString(R.string.menuSatellite), true
                )
            )
        } else {
            list.add(
                MapItem(
                    R.drawable.ic_map_default,
                    getString(R.string.menuMap), true
                )
            )
            list.add(
                MapItem(
                    R.drawable.ic_map_hybrid,
                    getString(R.string.menuSatellite), false
                )
            )
        }

        val adapter = MapTypeAdapter()
        adapter.submitList(list)
        adapter.itemClickListener = MapTypeAdapter.MapTypeClickListenerHolder {

            // Rows are told apart by drawable resource, not position. A row with any other image
            // leaves the preference unchanged.
            when (it.image) {
                R.drawable.ic_map_default -> {
                    preferences.preferences.edit().putBoolean(
                            "IS_MAP_TYPE_SATELLITE",
                            false
                        ).apply()
                    // apply updates the in-memory preferences at once, so this rebuild already
                    // sees the new value even though the disk write is asynchronous.
                    setupAdapter()
                }
                R.drawable.ic_map_hybrid -> {
                    preferences.preferences.edit().putBoolean(
                            "IS_MAP_TYPE_SATELLITE",
                            true
                        ).apply()
                    setupAdapter()
                }
            }
        }

        binding.rvMaps.apply {
            // The old adapter is cleared before the fresh instance is attached, so each rebuild
            // starts from an empty RecyclerView.
            this.adapter = null
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume keeps the marks in step with the stored preference whenever
        // the screen returns to the foreground.
        setupAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                // Returning true consumes the up-arrow press so no other handler acts on it.
                true
            }
            else -> false
        }
    }
}
