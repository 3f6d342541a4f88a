/*
 * Shows a bottom sheet with a five-column grid of favorite-place icons and preselects the one
 * whose alias matches the "selected_icon" argument. When IconAdapter reports a picked icon, the
 * sheet stores it and turns the footer button into Save. Tapping that button publishes the icon as
 * the "icon_selected" fragment result and then pops the back stack, so with no pick it acts as
 * Cancel. Every dismissal also posts "icon_dismissed".
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import adapter.IconAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon
import com.zenvinia.mytaxi.databinding.BottomSheetIconChangeBinding

class IconChangeBottomSheet: BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; all uses go through ?. so calls made without a view do nothing.
     */
    private var binding: BottomSheetIconChangeBinding? = null
    private var iconAdapter: IconAdapter? = null
    private var selectedIcon: Icon? = null
    /**
     * Mirrors the last value passed to updateButtonState; DoneClickListener reads it to decide
     * whether a result is sent.
     */
    private var isIconSelected = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetSaveStateTheme).apply {
            setOnShowListener {
                this.watchBottomSheetState()
            }
            this.dismissWithAnimation = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, including after a save, so a listener for this key also runs
        // when "icon_selected" was set.
        setFragmentResult("icon_dismissed", bundleOf("dismissed" to true))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateButtonState(isIconSelected: Boolean) {
        this.isIconSelected = isIconSelected
        // One flag drives both background and label: the yellow background with Save when an icon
        // is chosen, otherwise the edit-text background with Cancel.
        binding?.content?.background = if (isIconSelected)
            requireActivity().getDrawable(R.drawable.corp_yellow_button)
        else
            requireActivity().getDrawable(R.drawable.employee_edit_text_background)

        binding?.label?.text = if (isIconSelected)
            getString(R.string.save)
        else
            getString(R.string.cancel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = BottomSheetIconChangeBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val icons = mutableListOf<Icon>()
        icons.add(Icon())
        icons.add(Icon("building",R.drawable.ic_building_favorite))
        icons.add(Icon("mosque",R.drawable.ic_mosque_favorite))
        icons.add(Icon("hospital",R.drawable.ic_hospital_favroite))
        icons.add(Icon("study",R.drawable.ic_study_favorite))
        icons.add(Icon("shopping",R.drawable.ic_shopping_favorite))
        icons.add(Icon("cafe",R.drawable.ic_cafe_favorite))
        icons.add(Icon("gym",R.drawable.ic_dumbell_favorite))
        icons.add(Icon("game",R.drawable.ic_game_favorite))
        icons.add(Icon("airport",R.drawable.ic_plane_favorite))
        iconAdapter = IconAdapter(icons)
        val selectedIcon = arguments?.let {
            // The typed getParcelable overload exists from API 33 (TIRAMISU). Older versions use
            // the untyped call and a safe cast, which gives null for a non-Icon value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("selected_icon", Icon::class.java)
            else it.getParcelable<Parcelable>("selected_icon") as? Icon
        }
        var selectedPos = 0
        // Matches by alias. With no match, selectedPos stays 0. If several match, each is marked
        // clicked but the last one sets the position. For example, alias "cafe" gives index 6.
        for (i in 0 until icons.size) {
            if (icons[i].alias == selectedIcon?.alias) {
                icons[i].isClicked = true
                selectedPos = i
            }
        }
        binding?.footer?.layoutManager = GridLayoutManager(requireContext(), 5)
        binding?.footer?.adapter = iconAdapter
        iconAdapter?.submitList(icons)
        iconAdapter?.setSelectedPosition(selectedPos)
        iconAdapter?.setOnIconSelectedListener(IconAdapter.OnIconSelectedListener { icon ->
            this@IconChangeBottomSheet.selectedIcon = icon
            updateButtonState(icon != null)
        })
        // Starts as Cancel even when an icon was preselected, so the button saves only after the
        // listener reports a non-null icon.
        updateButtonState(false)
        binding?.content?.let { content -> content.setOnClickListener(DoneClickListener(content, this)) }
    }

    /**
     * Holds the sheet itself; being nested in it, the listener can read its private selection
     * fields.
     */
    private class DoneClickListener(
        val view: FrameLayout,
        val sheet: IconChangeBottomSheet
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (sheet.isIconSelected) {
                // Sends selectedIcon as last reported by the adapter, and only when that report
                // was non-null.
                sheet.setFragmentResult(
                    "icon_selected",
                    (bundleOf(
                        "selected_icon" to sheet.selectedIcon
                    ))
                )
            }
            // Runs in both branches, so a tap always closes the sheet, whether it saved or not.
            sheet.findNavController().popBackStack()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
