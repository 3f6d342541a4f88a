/*
 * Screen where the user types a promocode and submits it to a presenter, which onViewCreated
 * builds from this fragment and the injected PaymentManager. The overrides are the view side of
 * PromocodeDialogContract, through which the presenter reports loading, errors, an existing code
 * or success back to this screen. The submit button stays disabled until the field holds non-blank
 * text, and each edit clears the last error message. Both the toolbar arrow and the system back
 * button open the promocode list when the "promoTransfer" argument is "menu", and pop the back
 * stack otherwise.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogContract
import com.zenvinia.mytaxi.api.exception.JsonResultException
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.navigationFragments.hideKeyboard
import com.zenvinia.mytaxi.navigationFragments.showKeyboard
import org.koin.android.ext.android.inject

class AddPromocodeFragment : Fragment(),
    PromocodeDialogContract.View {
    val paymentManager: PaymentManager by inject()
    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PromocodeDialogContract.Presenter
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_promocode_fragment, container, false)
    }

    /**
     * Locks both the input and the button while a request runs, so the code cannot be edited or
     * sent again before the result arrives.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<TextInputLayout>(R.id.textInputPromocode).isEnabled = !show
        requireView().findViewById<FloatingActionButton>(R.id.fab).isEnabled = !show
    }

    override fun showError(throwable: Throwable) {

        // Only a JsonResultException has its message shown. Any other throwable leaves the error
        // text unchanged.
        if (throwable is JsonResultException) {
            requireView().findViewById<TextView>(R.id.errorText).text = throwable.message
        }
    }

    override fun showAlreadyExist() {
        requireView().findViewById<TextView>(R.id.errorText).text =
            getString(R.string.promocode_already_exist)
    }

    /**
     * Uses reflection to reach the private mErrorView and mCurTextColor fields. If either field is
     * missing or has another type, the exception is caught, its stack trace is printed and the
     * colour stays unchanged.
     */
    fun setErrorTextColor(textInputLayout: TextInputLayout, color: Int) {
        try {
            val field = TextInputLayout::class.java.getDeclaredField("mErrorView")
            field.isAccessible = true
            val errorView = field.get(textInputLayout) as TextView
            val textColorField = TextView::class.java.getDeclaredField("mCurTextColor")
            textColorField.isAccessible = true
            textColorField.set(errorView, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard that onViewCreated opens, so it does not stay on screen after
        // leaving.
        hideKeyboard()
    }

    override fun onSuccess() {
        // If the view is already gone, the success result navigates nowhere.
        view?.let { Navigation.findNavController(it).popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "menu" means the screen was opened from the menu, so going back leads to the promocode list
        val addressType = arguments?.getString("promoTransfer").toString()

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)

        presenter = AddPromocodePresenter(this, paymentManager)

        // The field starts empty, so the button starts disabled; the text watcher enables it
        // later.
        requireView().findViewById<FloatingActionButton>(R.id.fab).isEnabled = false


        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {

            if (it != null) {
                // When the argument is missing, toString turns the null into the string "null", so
                // this takes the pop branch.
                if (addressType == "menu") {
                    NavHostFragment.findNavController(this).navigate(R.id.promocodeFragment)
                } else {
                    Navigation.findNavController(it).popBackStack()
                }
            }

            
        }



        requireView().findViewById<TextInputLayout>(R.id.textInputPromocode).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // For example, "  " trims to empty and keeps the button disabled, while " ab "
                // enables it.
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    requireView().findViewById<TextView>(R.id.errorText).text = ""
                    charSequence?.let {
                        requireView().findViewById<FloatingActionButton>(R.id.fab).isEnabled =
                            it.toString().trim().isNotEmpty()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            if (addressType == "menu") {
                NavHostFragment.findNavController(this@AddPromocodeFragment).navigate(R.id.promocodeFragment)
            } else {
                Navigation.findNavController(requireView()).popBackStack()
            }
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            val promocode =
                requireView().findViewById<TextInputLayout>(R.id.textInputPromocode).editText?.text
            // The text is sent untrimmed, so any surrounding spaces reach the presenter as typed.
            presenter.verifyPromocode(promocode.toString())

        }
        // The keyboard opens once the view is ready; onPause hides it again.
        requireView().findViewById<TextInputLayout>(R.id.textInputPromocode).editText?.showKeyboard()
    }
}
