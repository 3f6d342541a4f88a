/*
 * Lets the user name and save a favorite address, starting from the model passed in navigation
 * arguments. The fragment keeps a mutable copy in addressModel, fills in coordinates and street
 * from results sent back by the search sheet and the map picker, and takes the icon from the icon
 * sheet. A text watcher and the home or work alias set canSave, which decides whether the done
 * button shows its enabled style and reacts to taps. A tap on done sends the model to the view
 * model, and a successful save result posts a fragment result and navigates back.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.favorites.navigation.AddNewAddressFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentAddNewAdressBinding
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddAddressViewModel
import app.common.PreferenceStorage
import common.Resource
import com.zenvinia.mytaxi.util.Status
import data.response.NewAddressResponse
import util.clearInputFocus
import uz.mytaxi.feature.corporate.util.FormatUtils2.resolveColor
import uz.mytaxi.logger.manager.LogManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewAddressFragment : Fragment(R.layout.fragment_add_new_adress) {
    private val binding by viewBinding(FragmentAddNewAdressBinding::bind)
    private val navArgs: AddNewAddressFragmentArgs by navArgs()
    private val viewModel: AddAddressViewModel by viewModel()
    private val userProvider by inject<PreferenceStorage>()
    private val logManager: LogManager by inject()
    /**
     * Set from the navigation model only after the first fillFromModel call, so that call fills
     * the detail text field but leaves this still null.
     */
    private var addressModel: NewAddressModel? = null
    /**
     * Starts as a default Icon; only addresses that are neither "home" nor "work" mark it clicked
     * and reveal imgFavorite to change it.
     */
    private var selectedIcon: Icon = Icon()
    /**
     * Changed only through setSaveEnabled; btnDone ignores taps while it is false.
     */
    private var canSave = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        setSaveEnabled(false)
        // Runs before addressModel is assigned, so only edtPlaceDetail receives the street at this
        // point.
        fillFromModel(navArgs.model)
        binding.selectedIcon.setImageResource(selectedIcon.image)

        viewModel.saveResult.observe(viewLifecycleOwner, ::subscribeToNewAddressResponse)

        // A null text is ignored and leaves the save state as it was; an empty name disables
        // saving, and any other text becomes the title.
        binding.edtPlaceName.addTextChangedCallback { text ->
            if (text != null) {
                if (text.isNotEmpty()) {
                    addressModel?.title = text
                    setSaveEnabled(true)
                } else {
                    setSaveEnabled(false)
                }
            }
        }

        addressModel = navArgs.model
        // Home and work get a fixed localized title in a locked field and can be saved at once.
        // Any other alias keeps saving off until a name is typed.
        when (navArgs.model.alias) {
            "home" -> {
                setSaveEnabled(true)
                showPlaceName(getString(R.string.home))
                addressModel?.title = getString(R.string.home)
            }

            "work" -> {
                setSaveEnabled(true)
                showPlaceName(getString(R.string.work))
                addressModel?.title = getString(R.string.work)
            }

            else -> {
                binding.imgFavorite.visibility = View.VISIBLE
                selectedIcon.clicked = true
                binding.selectedIcon.setImageResource(selectedIcon.image)
            }
        }

        binding.imgEdit.setOnClickListener {
            binding.edtPlaceName.clearInputFocus()
            binding.edtPlaceDetail.clearInputFocus()
            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_addNewAddressFragment_to_searchAddressBottomSheet),
            )
        }

        binding.btnDone.setOnClickListener {
            if (canSave) {
                // Home and work keep their own alias; every other address takes the alias of the
                // chosen icon.
                if (navArgs.model.alias == "home" || navArgs.model.alias == "work") {
                    addressModel?.alias = navArgs.model.alias
                } else {
                    addressModel?.alias = selectedIcon.alias
                }
                // If addressModel is null nothing is sent, even when canSave is true.
                addressModel?.let {
                    viewModel.saveNewAddress(
                        userProvider.getUserId(),
                        it,
                    )
                }
            }
        }

        // The request key is the string form of the javaClass property reference
        setFragmentResultListener(Any::javaClass.toString()) { _, bundle ->
            val address =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("picked_address", NewAddressModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("picked_address") as? NewAddressModel
                }
            address?.let { fillFromModel(it) }
        }

        // Results from the search sheet carry at most one of several keys, and each key leads to a
        // different action.
        setFragmentResultListener(SearchAddressBottomSheet::class.java.toString()) { _, setsBundle ->
            val markerPicker =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setsBundle.getParcelable("child_click", NewAddressModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    setsBundle.getParcelable("child_click") as? NewAddressModel
                }
            val formsMarkerPicker =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setsBundle.getParcelable("recent_click", NewAddressModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    setsBundle.getParcelable("recent_click") as? NewAddressModel
                }
            val fromMarkerPicked = setsBundle.getString("select_by_map_click")

            // If both a child and a recent pick arrive in the same bundle, the recent one is
            // applied second and its fields win.
            markerPicker?.let { fillFromModel(it) }
            formsMarkerPicker?.let { fillFromModel(it) }

            // Only the presence of the "select_by_map_click" string matters; its value is not
            // read. It opens the map picker, whose pick comes back through the listener above.
            if (fromMarkerPicked != null) {
                binding.edtPlaceName.clearInputFocus()
                binding.edtPlaceDetail.clearInputFocus()
                findNavController().navigateIfNotCurrent(
                    R.id.action_addNewAddressFragment_to_mapPickerFragment,
                )
            }
        }
        // Applies the icon sent back by the icon sheet under the "selected_icon" key; a missing or
        // mistyped value is ignored.
        setFragmentResultListener("icon_selected") { _, bundle ->
            val icon =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("selected_icon", Icon::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("selected_icon") as? Icon
                }
            icon?.let {
                applyIcon(it)
            }
        }

        binding.imgFavorite.setOnClickListener {
            // Hands the current icon to the sheet so it can start from it; the choice returns
            // through the "icon_selected" listener.
            findNavController()
                .navigateToWithArgsIfNotCurrent(
                    actionId = R.id.action_addNewAddressFragment_to_iconChangeBottomSheet,
                    args = bundleOf("selected_icon" to selectedIcon),
                )
        }
    }

    private fun applyIcon(icon: Icon) {
        selectedIcon = icon
        binding.selectedIcon.setImageResource(selectedIcon.image)
    }

    /**
     * Used for home and work: the field shows a fixed name in the hint color and is disabled, so
     * the user cannot edit it.
     */
    private fun showPlaceName(name: String) {
        binding.edtPlaceName.setText(name)
        resolveColor(R.color.corp_hint, this).also {
            binding.edtPlaceName.setTextColor(it)
        }
        with(binding.edtPlaceName) {
            setEnabled(false)
            setClickable(false)
        }
    }

    /**
     * Copies only lon, lat and street, so the title and alias typed or set elsewhere survive a new
     * pick. Example: a search result with a new street replaces the detail text but keeps the
     * title "Gym".
     */
    private fun fillFromModel(address: NewAddressModel) {
        addressModel?.lon = address.lon
        addressModel?.lat = address.lat
        addressModel?.street = address.street
        binding.edtPlaceDetail.setText(address.street)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setSaveEnabled(enabled: Boolean) {
        if (enabled) {
            canSave = true
            binding.btnDone.setBackground(this.requireActivity().getDrawable(R.drawable.corp_yellow_button))
            binding.tvDoneText.text = getString(R.string.save)
            binding.tvDoneText.typeface =
                ResourcesCompat.getFont(this.requireContext(), R.font.lato_bold)
        } else {
            canSave = false
            binding.btnDone.setBackground(this.requireActivity().getDrawable(R.drawable.employee_edit_text_background))
            binding.tvDoneText.text = getString(R.string.fill_in_the_phone_number)
            binding.tvDoneText.typeface =
                ResourcesCompat.getFont(this.requireContext(), R.font.lato_semibold)
        }
    }

    private fun subscribeToNewAddressResponse(newAddressResponse: Resource<NewAddressResponse?>) {
        // Logs only when the response carries data.
        newAddressResponse.data?.let {
            logManager.t("address save status", "$newAddressResponse")
        }

        // Only SUCCESS has an effect; every other status leaves the screen as it is, so the user
        // can tap done again.
        when (newAddressResponse.status) {
            Status.SUCCESS -> {
                // The key is the string form of this runtime class, so a listener must register
                // under that same string to learn of the save.
                setFragmentResult(
                    this::class.java.toString(),
                    bundleOf("new_address_state" to "success"),
                )
                findNavController().navigateUp()
                binding.edtPlaceName.clearInputFocus()
                binding.edtPlaceDetail.clearInputFocus()
            }

            else -> {
            }
        }
    }

    /**
     * The toolbar's up arrow pops the back stack the same way a successful save does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }
        }
        // Returns false even after handling home, so the event is still reported as not consumed.
        return false
    }
}
