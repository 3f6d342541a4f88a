/*
 * Lets the user find a favorite location by typing an address, picking a suggestion, or jumping to
 * the map picker. Each non-blank edit calls AddressSearchViewModel.getAddresses with the map
 * position read once at start, and the results arrive through liveDataAddresses, are filtered, and
 * are shown in AddressAdapter. A suggestion with an addressId sends its coordinates to
 * MapPickerActivityNew.switchToMap, while one without an addressId only refills the input.
 * Fragment arguments (TYPE, ADDRESS_DETAILS, TITLE, alias, LATITUDE, LONGITUDE) set the icon, the
 * title, the prefilled text and the starting map point. The adapter observer registered in
 * onViewCreated must be removed in onDestroyView.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.databinding.AddFavoriteFragmentBinding
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback as onTextChanged
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressAdapter
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel


import org.koin.android.ext.android.inject

class AddFavoriteFragment : Fragment() {
    val viewModel: AddressSearchViewModel by inject()
    val injectedMap: TheMap by inject()
    lateinit var binding: AddFavoriteFragmentBinding
    /**
     * Created once per fragment instance, so the adapter outlives each view, and observers
     * registered on it must be removed when the view goes away.
     */
    val recyclerViewAdapter: AddressAdapter = AddressAdapter()
    /**
     * Kept so onDestroyView can unregister the observer, which holds a reference to the current
     * binding.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddFavoriteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val view = binding
        view.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        view.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The end-point icon is used only when TYPE is exactly "destination", and every other
        // value keeps the layout's default icon.
        if (arguments != null && "destination" == arguments!!.getString("TYPE")) {
            view.imageViewPointA.setImageResource(R.drawable.ic_oval_end_point)
        }


        // ADDRESS_DETAILS means an existing favorite is being edited: the input is prefilled and
        // fully selected and the edit title is used. Otherwise the add title is used.
        if (arguments != null) {
            if (arguments?.containsKey("ADDRESS_DETAILS") == true) {
                view.addressInput.setText(arguments?.getString("ADDRESS_DETAILS"))
                binding.addressInput.setSelection(view.addressInput.text.length)
                view.addressInput.requestFocus()
                view.addressInput.selectAll()
                view.toolbar.title = resources.getString(R.string.edit_favorite)
            } else{
                view.toolbar.title = resources.getString(R.string.add_to_favourite)
            }
        } else{
            view.toolbar.title = resources.getString(R.string.add_to_favourite)
        }

        // This runs after the block above, so a TITLE argument overrides whichever title was
        // chosen there.
        if (arguments != null) {
            if (arguments?.containsKey("TITLE") == true) {
                view.toolbar.title = arguments?.getString("TITLE")
                view.addressInput.setSelection(view.addressInput.text.length)
                view.addressInput.requestFocus()
            }
        }

        // The clear button starts visible only when the input was prefilled.
        if( view.addressInput.text.isNotEmpty() ) {
            view.clearValue.visibility = View.VISIBLE
        } else{
            view.clearValue.visibility = View.INVISIBLE
        }

        view.clearValue.setOnClickListener {
            view.addressInput.setText("")
            view.clearValue.visibility = View.INVISIBLE
        }

        // The position is read once here, so later map moves do not affect the search or the "set
        // on map" fallback. If either value is null, typing sends no request and no spinner is
        // shown.
        val latitude  = injectedMap.getLat()
        val longitude  = injectedMap.getLng()

        view.addressInput.onTextChanged {
            // Whitespace-only text such as "  " trims to "" and empties the list locally instead
            // of querying.
            if (it.trim() != "") {
                if (latitude != null && longitude != null) {
                    viewModel.getAddresses(latitude, longitude, null, it)
                    view.fromLoading.visibility = View.VISIBLE
                    view.clearValue.visibility = View.INVISIBLE
                }
            } else {
                recyclerViewAdapter.updateList(ArrayList())
                view.fromLoading.visibility = View.GONE
                view.clearValue.visibility = View.VISIBLE
            }
        }
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard up as soon as the screen opens.
        imm.toggleSoftInputFromWindow(binding.addressInput.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
        view.recyclerViewAddress.layoutManager = LinearLayoutManager(context)
        view.recyclerViewAddress.adapter = recyclerViewAdapter
        // Scrolls back to the top when new items are inserted, so a fresh result list starts at
        // its first suggestion.
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                view.recyclerViewAddress.smoothScrollToPosition(0)
            }
        }
        adapterDataObserver = dataObserver
        recyclerViewAdapter.registerAdapterDataObserver(dataObserver)
        recyclerViewAdapter.setListener {
            // A non-null addressId marks a fully resolved place with coordinates. Without one, the
            // suggestion is only text that refines the query.
            if (it.addressId != null) {
                val place = Place(it.location.lat!!, it.location.lng!!, it.address,  null)
                if (arguments != null) {
                    if (arguments?.containsKey("alias") == true) {
                        place.setAlias(arguments?.getString("alias"))
                    } else {
                        place.setAlias("other")
                    }
                }  else {
                    place.setAlias("other")
                }
                hideKeyboard(activity as Activity)
                (context as? MapPickerActivityNew)?.switchToMap(
                    it.location.lat,
                    it.location.lng,
                    it.address
                )
            } else {
                // Puts the partial suggestion into the input and moves the caret to the end so the
                // user can keep typing.
                view.addressInput.setText(it.address)
                binding.addressInput.setSelection(view.addressInput.text.length)
                hideKeyboard(requireActivity())
            }
        }

        view.btnSetOnMap.setOnClickListener {
            if (arguments !=null){
                if (arguments?.containsKey("alias") == true) {
                        // Bundle.getDouble returns 0.0 for a missing key, so 0.0 is read as "no
                        // stored point". For example, alias with no LATITUDE falls back to the
                        // injected map position, and a stored point with an exact 0.0 coordinate
                        // does the same.
                        val argLatitude: Double? = arguments?.getDouble("LATITUDE")
                        val argLongitude: Double? = arguments?.getDouble("LONGITUDE")
                        if(argLatitude != 0.0 && argLongitude != 0.0){
                            chooseLocation(argLatitude!!, argLongitude!!)
                        } else if (latitude != null && longitude != null) {
                            chooseLocation(latitude, longitude)
                        }
            }else
                if (latitude != null && longitude != null) {
                  chooseLocation(latitude, longitude)
                }
            }else
            if (latitude != null && longitude != null) {
                 chooseLocation(latitude, longitude)
            }

            hideKeyboard(requireActivity())
        }


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Every result,
        // success or not, ends by hiding the spinner.
        viewModel.liveDataAddresses.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ResultData.Success -> {
                    it.data.data?.candidates?.let {
                        val data = buildList {
                            for (resp in it) {
                                // Drops candidates whose address equals the current input exactly,
                                // so the text already typed is not offered back as a suggestion.
                                if (resp.address != view.addressInput.text.toString())
                                    add(resp)
                            }
                        }
                        // If filtering leaves nothing, the error view is shown and the old list is
                        // hidden but not cleared. A null candidate list leaves both views
                        // unchanged.
                        if (data.size > 0) {
                            recyclerViewAdapter.updateList(data)
                            view.addressLoadingError.visibility = View.GONE
                            view.recyclerViewAddress.visibility = View.VISIBLE
                        } else {
                            view.addressLoadingError.visibility = View.VISIBLE
                            view.recyclerViewAddress.visibility = View.GONE

                        }
                    }
                }
                else -> {}
            }
            view.fromLoading.visibility = View.GONE
            view.clearValue.visibility = View.VISIBLE
        })

        // Simulate a tap on the input so it takes focus and shows the keyboard
        Handler().postDelayed({
            // A synthetic down/up pair at (0,0) makes the input behave as if tapped, 100 ms after
            // setup.
            view.addressInput.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    0f, 0f, 0
                )
            )
            view.addressInput.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    0f, 0f, 0
                )
            )
            // The caret is moved to the end last, so the selectAll from the edit branch does not
            // remain after the simulated tap.
            binding.addressInput.setSelection(view.addressInput.text.length)
        }, 100)

    }

    /**
     * Passes an empty address, so the map picker receives coordinates only.
     */
    fun chooseLocation(latitude: Double, longitude: Double) {
        (context as? MapPickerActivityNew)?.switchToMap(latitude, longitude, "")
    }

    override fun onDestroyView() {
        // Must run before the view is released, otherwise the long-lived adapter would keep
        // calling an observer tied to a dead binding.
        adapterDataObserver?.let { recyclerViewAdapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        super.onDestroyView()
    }

    /**
     * Both variants run because they use different window tokens: the focused view's token and the
     * content root's token.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null) {
            hideKeyboard(activity as Activity)
            hideKeyboard()
        }


    }

    /**
     * Does nothing when the fragment is detached, since the activity is null then.
     */
    fun hideKeyboard() {
        if (activity != null) {
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(this.activity?.findViewById<View>(android.R.id.content)?.windowToken, 0)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View that is not attached to a window stands in, so
        // windowToken is null in that case.
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
