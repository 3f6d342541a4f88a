/*
 * Shows one saved favorite place for editing, with its name, address and icon, and lets the user
 * save changes, delete it, or pick a new address or icon. onViewCreated wires the views, the two
 * view-model observers and three fragment-result listeners. Picked addresses and icons come back
 * as fragment results and are merged into the shared addressModel and selectedIcon fields. The
 * editEnabled flag, set only through setEditMode, decides whether the Done button saves through
 * the view model or just goes back. Both view-model results end the screen on success after
 * posting a result to the previous screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentEditFavoriteBinding
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback
import com.zenvinia.mytaxi.navigationFragments.navigateWithArgs
import com.zenvinia.mytaxi.navigationFragments.safeNavigate
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.EditFavoriteViewModel
import app.common.PreferenceStorage
import common.Resource
import com.zenvinia.mytaxi.util.Status
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import uz.mytaxi.feature.corporate.util.getCompatColor
import uz.mytaxi.logger.manager.LogManager
import response.ActionResponse
import app.favorites.navigation.EditFavoriteFragmentArgs
import app.util3.ClickCallback
import extensions.setStatusBarColor
import dialog.Dialog
import uz.mytaxi.core.util.view.hideKeyboard
import extensions.toRequest
import icons.toIconRes
import data.response.NewAddressResponse

class EditFavoriteFragment : Fragment(R.layout.fragment_edit_favorite) {

    private val binding by viewBinding(FragmentEditFavoriteBinding::bind)
    private val navArgs: EditFavoriteFragmentArgs by navArgs()
    private val viewModel: EditFavoriteViewModel by viewModel()
    private val preferences: PreferenceStorage by inject()
    private val logManager: LogManager by inject()
    /**
     * The model that Done sends. It is set from the navigation argument on every view creation,
     * then changed by typing and by applyAddress.
     */
    private var addressModel : NewAddressModel? = null

    /**
     * Read only by the Done handler: true means save, false means go back.
     */
    private var editEnabled = false

    /**
     * Lives on the fragment instance, so a chosen icon is kept when the view is rebuilt after
     * returning from a bottom sheet.
     */
    private var selectedIcon : Icon = Icon()

    /**
     * Lazy, so it is read once per fragment instance. The delete lookup then uses the name the
     * place arrived with, not any typed text.
     */
    private val storedTitle by lazy { navArgs.model.title }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val originalTitle = storedTitle

        setStatusBarColor(R.color.white, true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        viewModel.editResult.observe(viewLifecycleOwner,::subscribeToEditedAddressResponse)
        viewModel.removeResult.observe(viewLifecycleOwner,::subscribeToRemovedFavoriteAddress)

        setHasOptionsMenu(true)



        // Typing writes the text into the model's title and turns on save mode only when the field
        // is not empty. For example, clearing the name switches Done back to cancel.
        binding.edtPlaceName.addTextChangedCallback { s ->


            s?.let {
                addressModel?.title = s
                setEditMode(it.isNotEmpty())

            }


        }


        binding.tvDelete.setOnClickListener {
            val dialog = Dialog(requireContext(), R.string.delete_favorite)
            dialog.onConfirm = ClickCallback {
                // Deleting needs both the alias and the original title to find the stored place.
                // If either is null, confirming does nothing.
                if (navArgs.model.alias != null && originalTitle != null) {
                    viewModel.searchByAliasAndName(navArgs.model.alias!!, originalTitle) { place ->
                        if (place != null) {
                            // The place found is removed both remotely and from the local
                            // database. Only the remote result, through removeResult, closes the
                            // screen.
                            viewModel.removeAddress(preferences.getUserId(), place.toRequest())
                            viewModel.removeFavoriteDatabase(place)
                        }
                    }
                }
            }
            dialog.show()
        }

        // Home and work keep a fixed, disabled name and have no icon picker. Every other alias
        // shows the icon button.
        if (navArgs.model.alias=="home"){
            setEditMode(false)
            showLockedPlace(getString(R.string.home))

        }else if (navArgs.model.alias=="work"){
            setEditMode(false)

            showLockedPlace(getString(R.string.work))
        }else {
            binding.imgFavorite.visibility=View.VISIBLE
            // Keeps an icon picked earlier if one exists, otherwise starts from the place's own
            // alias. This needs a non-null alias for the !! below.
            selectedIcon.alias = selectedIcon.alias ?: navArgs.model.alias
            selectedIcon.apply {
                image = selectedIcon.alias!!.toIconRes()
                clicked = true
            }
            binding.selectedIcon.setImageResource(selectedIcon.image)

        }


        binding.imgEdit.setOnClickListener {

            findNavController().safeNavigate(R.id.action_editFavoriteFragmentNew_to_searchAddressBottomSheet)
            binding.edtPlaceName.hideKeyboard()
            binding.edtPlaceDetail.hideKeyboard()


        }

        // Results from the address search sheet. A child or recent pick is merged into the model,
        // and a map-pick request opens the map picker instead.
        setFragmentResultListener(SearchAddressBottomSheet::class.java.toString()) { requestKey , bundle ->

            val childSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("child_click", NewAddressModel::class.java)
            } else {
                bundle.getParcelable<Parcelable>("child_click") as? NewAddressModel
            }
            val recentSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("recent_click", NewAddressModel::class.java)
            } else {
                bundle.getParcelable<Parcelable>("recent_click") as? NewAddressModel
            }

            val mapPickerClick = bundle.getString("select_by_map_click")


            childSelected?.let {

              applyAddress(it)

            }

            recentSelected?.let {

                applyAddress(it)

            }

            mapPickerClick?.let {

                findNavController().safeNavigate(R.id.action_editFavoriteFragmentNew_to_mapPickerFragment2)
                binding.edtPlaceName.hideKeyboard()
                binding.edtPlaceDetail.hideKeyboard()


            }

        }


        // Runs on every view creation and resets the model to the argument. Pending fragment
        // results are delivered only once the fragment is started, so an address picked meanwhile
        // is applied after this reset.
        addressModel = navArgs.model

        applyAddress(navArgs.model)


        setEditMode(false)

        if (navArgs.model==addressModel){

            setEditMode(false)

        }else{
            setEditMode(true)
        }

        // The request key is the string form of the Any::javaClass reference. A sender must use
        // that same string for its result to reach this listener.
        setFragmentResultListener(Any::javaClass.toString()) { requestKey, bundle ->

            val addressResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("picked_address", NewAddressModel::class.java)
            } else {
                bundle.getParcelable<Parcelable>("picked_address") as? NewAddressModel
            }


            addressResult?.let {

                applyAddress(it)


            }

        }


        binding.btnDone.setOnClickListener {


            if (editEnabled){


                // The title is re-read from the field here because locked home and work names
                // never go through the text callback's edit path.
                addressModel?.title = binding.edtPlaceName.text.toString()
                // Home and work always keep their own alias. Other places take the alias of the
                // selected icon.
                if (navArgs.model.alias == "home" || navArgs.model.alias == "work"){


                    addressModel?.alias = navArgs.model.alias


                }else{

                    addressModel?.alias = selectedIcon.alias


                }

                // If there is no model, the click returns without saving. The screen closes only
                // when editResult reports success.
                viewModel.editAddress(preferences.getUserId(), addressModel?:return@setOnClickListener)


            }else {
                findNavController().popBackStack()

            }

        }

        binding.imgFavorite.setOnClickListener {


            // The current icon is passed so the sheet can show what is selected.
            findNavController().navigateWithArgs(
                R.id.action_editFavoriteFragmentNew_to_iconChangeBottomSheet,
                bundleOf("selected_icon" to selectedIcon)
            )


        }


        setFragmentResultListener("icon_selected") { _, bundle ->

            val icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("selected_icon", Icon::class.java)
            } else {
                bundle.getParcelable<Parcelable>("selected_icon") as? Icon
            }

            icon?.let {

                // Choosing an icon counts as a change, so Done switches to save.
                setEditMode(true)
                applyIcon(it)

            }

        }

    }

    private fun applyIcon(icon : Icon) {
        selectedIcon = icon
        binding.selectedIcon.setImageResource(icon.image)
    }

    private fun showLockedPlace(text: String) {
        binding.edtPlaceName.apply {
            setTextColor(getCompatColor(R.color.corp_hint))
            setText(text)
            isEnabled = false
            isClickable = false
        }
    }

    /**
     * Switches Done between its save and cancel look and sets the flag the Done handler checks.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setEditMode(enable: Boolean) {
        if (enable) {
            editEnabled = true
            binding.btnDone.background = requireActivity().getDrawable(R.drawable.corp_yellow_button)
            binding.tvDoneText.text = getString(R.string.save)
        } else {
            editEnabled = false
            binding.btnDone.background = requireActivity().getDrawable(R.drawable.employee_edit_text_background)
            binding.tvDoneText.text = getString(R.string.cancel)


        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()

            binding.edtPlaceName.hideKeyboard()
            binding.edtPlaceDetail.hideKeyboard()

        }
        // Always returns false, even after handling Up, so other handlers also get every menu
        // item.
        return false
    }


    /**
     * Only SUCCESS has an effect. It posts a result under this class's name and leaves the screen,
     * while LOADING and ERROR are only logged.
     */
    private fun subscribeToEditedAddressResponse(resource: Resource<NewAddressResponse>) {


        resource.let {
            it.data?.let {

             logManager.run {

             }

            }
            when (it.status) {
                Status.SUCCESS -> {


                    // Delete success posts the same key and payload, so the receiving screen
                    // cannot tell an edit from a delete.
                    setFragmentResult(this::class.java.toString(), bundleOf("new_address_state" to "success"))


                    findNavController().popBackStack()

                    binding.edtPlaceName.hideKeyboard()
                    binding.edtPlaceDetail.hideKeyboard()



                }
                Status.LOADING ->             Log.d("sdass", "subscribeToNewAddressResponse: Loading... ")

                Status.ERROR ->         Log.d("sdass", "subscribeToNewAddressResponse: Error... ")
            }
        }

    }

    /**
     * Handles the remote delete result in the same way as an edit result.
     */
    private fun subscribeToRemovedFavoriteAddress(resource: Resource<ActionResponse>) {


        resource.let {
            it.data?.let {

                logManager.run {

                }

            }
            when (it.status) {
                Status.SUCCESS -> {


                    setFragmentResult(this::class.java.toString(), bundleOf("new_address_state" to "success"))


                    findNavController().popBackStack()

                    binding.edtPlaceName.hideKeyboard()
                    binding.edtPlaceDetail.hideKeyboard()
                }
                Status.LOADING ->             Log.d("sdass", "subscribeToRemovedFavoriteAddress: Loading... ")

                Status.ERROR ->         Log.d("sdass", "subscribeToRemovedFavoriteAddress: Error... ")
            }
        }
    }


    /**
     * Copies only street, lat and lon into the model and keeps its title and alias. The name field
     * is chosen by the incoming address's alias. For example, an incoming address with alias
     * "work" shows the work label, while any other alias shows the model's current title.
     */
    private fun applyAddress(address : NewAddressModel){


        addressModel?.apply {

            street  = address.street
            lat = address.lat
            lon = address.lon



        }


        binding.apply {




            // Each applied address first puts Done back into cancel mode.
            setEditMode(false)
            edtPlaceName.setText(

                when(address.alias){

                    "home" -> getString(R.string.home)
                    "work" -> getString(R.string.work)
                    else ->      addressModel?.title



                }
            )


            // Reads the street just copied into the model, so it matches the incoming address when
            // a model exists.
            edtPlaceDetail.setText(addressModel?.street)

        }
    }


}
