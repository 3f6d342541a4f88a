/*
 * Lets the user add, edit or delete one favourite place. A Place is built from the fragment
 * arguments in onViewCreated and bound to the layout, and the map picker (request 1001) can
 * replace its address and coordinates. The floating button copies the text fields into `place` and
 * sends it to the server; on success the full favourites list is fetched again, each entry is
 * stored locally and the screen navigates up. For places whose id is above zero a delete item
 * (1204) runs a confirm, server delete, local removal and navigate-up chain. onCreateOptionsMenu
 * reads the lateinit `place`, so it depends on onViewCreated having assigned it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.api.AddToFavouriteResult
import com.zenvinia.mytaxi.api.AddressBookmarksResult
import com.zenvinia.mytaxi.databinding.EditFavoriteFragmentBinding
import com.zenvinia.mytaxi.manager.AddressManager
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditFavoriteFragment : Fragment() {

    /**
     * Koin resolves these dependencies lazily, on first access.
     */
    val addressManager: AddressManager by inject()
    val settings: Settings by inject()
    val logManager: LogManager by inject()

    /**
     * Assigned in onViewCreated and bound to the layout. The save and delete calls send this
     * instance.
     */
    private lateinit var place: Place
    lateinit var binding: EditFavoriteFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditFavoriteFragmentBinding.inflate(inflater, container, false)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The `!!` throws if the fragment was opened without an arguments bundle.
        place = Place(arguments!!)
        // The title depends on the id. For example, id 5 shows the edit title, and id 0 shows the
        // add title.
        if (place.id > 0) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.edit_favorite)
        } else {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.add_to_favourite)
        }
        // For the "home" and "work" aliases the name is fixed to a localized string and cannot be
        // edited, so the button handler saves that localized name.
        if (place.alias == "home") {
            place.name = getString(R.string.home)
            binding.nameInput.isEnabled = false
        }

        if (place.alias == "work") {
            place.name = getString(R.string.work)
            binding.nameInput.isEnabled = false
        }


        // The layout reads its values from this object. onActivityResult later updates the object
        // held here.
        binding.place = place

        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open. onDestroyView hides it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Edited text is copied into `place` just before saving, so the server receives what is on
        // screen.
        binding.fab.setOnClickListener {
            place.name = binding.nameInput.text.toString()
            place.details = binding.addressInput.text.toString()
            place.comment = binding.commentInput.text.toString()
            saveFavorites()
        }

        // The address field opens the map picker only when the id is non-null. Otherwise the
        // address selector is hidden.
        if (place.id != null) {
            binding.addressInput.setOnClickListener {
                val intent = Intent(activity, MapPickerActivityNew::class.java)
                intent.putExtra("alias", place.alias)
                intent.putExtra("ADDRESS_DETAILS", place.details)
                // The `!!` makes the click throw if the place has no coordinates.
                intent.putExtra("LATITUDE", place.latitude!!)
                intent.putExtra("LONGITUDE", place.longitude!!)
                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(intent, 1001)
            }
        } else {
            binding.selectAddress.visibility = View.GONE

        }



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pickedPlace = Place(data.extras)
                // Only the details and coordinates are taken from the picked place, so name,
                // comment and id are kept. If the binding holds no place, the picked place itself
                // is bound.
                val editedPlace = binding.place ?: pickedPlace
                editedPlace.details = pickedPlace.details
                editedPlace.latitude = pickedPlace.latitude
                editedPlace.longitude = pickedPlace.longitude
                binding.place = editedPlace
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The delete item is offered only for places with an id above zero, which is the same rule
        // that sets the edit title.
        if (place.id > 0) {
            // 1204 is the id of the delete menu item
            menu.add(0, 1204, 1, R.string.delete)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This navigates up and then still falls through to the superclass, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }

        if (item.itemId == 1204) {
            val activity = activity
            activity?.let {
                AlertDialog.Builder(it).apply {
                    setMessage(R.string.favourite_delete_confirm)
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(R.string.delete) { dialog, which ->
                        val list = ArrayList<Place>()
                        list.add(place)
                        // The server delete comes first. Only a successful response removes the
                        // place from the local store, and navigation then waits for that local
                        // removal. A non-successful response or a network failure navigates up
                        // without touching local data.
                        addressManager.deleteFavouriteFromServer2(list, object : Callback<Void?> {
                            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                                if (response.isSuccessful) {
                                    addressManager.removeFromFavourite(
                                        list,
                                        object : DBCallback<Any?> {
                                            override fun onComplete(result: Any?) {
                                                // `isAdded` guards against navigating from a
                                                // fragment that was detached before the callback
                                                // arrived.
                                                if (isAdded) findNavController().navigateUp()
                                            }
                                        })
                                    // Logs the request URL, the status code, the JSON of the
                                    // response body and the request body.
                                    logManager.processLogs(
                                        response.raw().request().url().toString(),
                                        response.code()
                                            .toString(),
                                        Gson().toJson(response.body()),
                                        response.raw().request().body()
                                    )
                                } else {
                                    if (isAdded) findNavController().navigateUp()
                                    logManager.processLogs(
                                        response.raw().request().url().toString(),
                                        response.code()
                                            .toString(), Gson()
                                            .toJson(response.errorBody()?.string()), response.raw().request().body()
                                    )
                                }
                            }

                            override fun onFailure(call: Call<Void?>, t: Throwable) {
                                if (isAdded) findNavController().navigateUp()
                            }
                        })
                    }
                    create().show()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The `!!` requires the fragment to still be attached. The keyboard is hidden using the
        // root view's window token.
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Sends `place` to the server. Success logs the response and refreshes the local favourites,
     * which then closes the screen. A non-successful response is only logged and the screen stays
     * open, and a network failure is ignored.
     */
    fun saveFavorites() {

        addressManager.sendFavouriteToServer2(
            place,
            object : Callback<AddToFavouriteResult?> {
                override fun onResponse(
                    call: Call<AddToFavouriteResult?>,
                    response: Response<AddToFavouriteResult?>
                ) {
                    if (response.isSuccessful) {

                        logManager.processLogs(
                            response.raw().request().url().toString(),
                            response.code().toString(), Gson().toJson(response.body()), response.raw().request().body()
                        )
                        getFormattedFavorites()
                    } else {

                        logManager.processLogs(
                            response.raw().request().url().toString(),
                            response.code().toString(),
                            Gson().toJson(response.errorBody()?.string()), response.raw().request().body()
                        )
                    }
                }

                override fun onFailure(call: Call<AddToFavouriteResult?>, t: Throwable) {

                }
            })
    }

    /**
     * Replaces the local view of favourites with the server's list and then leaves the screen.
     */
    fun getFormattedFavorites() {
        addressManager.getFavouriteFromServer(object :
            Callback<AddressBookmarksResult?> {
            override fun onResponse(
                call: Call<AddressBookmarksResult?>,
                response: Response<AddressBookmarksResult?>
            ) {
                if (response.isSuccessful) {
                    // The `!!` throws if a successful response has no body.
                    val result = response.body()!!
                    val bookmarks = result.bookmarks
                    if (bookmarks != null && !bookmarks.isEmpty()) {
                        for (item in bookmarks) {
                            // Each bookmark is converted and saved locally with no completion
                            // callback, so navigation below does not wait for these saves.
                            addressManager.saveToFavourite(item.toPlace(), null)
                        }
                    }
                    // Navigation happens even when the list is null or empty.
                    if (isAdded) findNavController().navigateUp()

                    logManager.processLogs(
                        response.raw().request().url().toString(),
                        response.code().toString(), Gson().toJson(response.body()), response.raw().request().body()
                    )
                } else {
                    // A non-successful fetch is only logged, so the screen stays open even though
                    // the save itself succeeded.
                    logManager.processLogs(
                        response.raw().request().url().toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()), response.raw().request().body()
                    )
                }
            }

            // A failed fetch prints the stack trace and leaves the screen open.
            override fun onFailure(call: Call<AddressBookmarksResult?>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

}
