/*
 * Lets the user pick a saved card and pay an outstanding debt through PayDebtViewModel, then shows
 * a success or warning dialog. onCreate builds the layout, gives the view model the payment
 * manager and attaches the card, loading and exception observers before requesting cards. Tapping
 * a card only records it in selectedCard, and the pay button sends that card's id or shows an
 * alert when none is chosen. Adding a card opens AddCardActivity with request code 1010, and a
 * successful result reloads the cards.
 */
package com.zenvinia.mytaxi.activity.payment.debt

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.BaseActivity
import com.zenvinia.mytaxi.activity.addCard.AddCardActivity
import com.zenvinia.mytaxi.activity.payment.adapters.CardsAdapter
import com.zenvinia.mytaxi.dialog.MTAlertDialog
import com.zenvinia.mytaxi.model.UserCard
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice
import com.zenvinia.mytaxi.util.Settings

import java.io.Serializable

import javax.inject.Inject

import org.koin.android.ext.android.inject

class PayDebtActivity : BaseActivity(), LifecycleOwner, CardsAdapter.CardsAdapterCallback,
    View.OnClickListener {

    /**
     * Stays null until a card is tapped, and onClick checks it before paying.
     */
    var selectedCard: UserCard? = null
    @Inject
    lateinit var settings: Settings
    val viewModel: PayDebtViewModel by inject()
    var cardlist = arrayListOf<UserCard>()
    /**
     * Built when the activity is constructed, with this activity as its callback, so card taps
     * reach onCardClicked below.
     */
    var adapter: CardsAdapter = CardsAdapter(this, true)

    override fun getActionBarTitle(): Int {
        // The toolbar title shown on screen is set separately in initUi from a string resource.
        return 123
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUi attaches the adapter first, and initViewModel assigns paymentManager and attaches
        // observers before requestCards runs.
        initUi()
        initViewModel()
        viewModel.requestCards()
        // The amount arrives as a string. A missing value yields null through the safe calls,
        // while non-numeric text makes toInt throw. For example, "15000" becomes the Int 15000,
        // which getFormattedPrice formats before it is put into cost_in_som.
        if (intent.hasExtra("debt_amount")) {
            findViewById<TextView>(R.id.tvDebtAmount).text = getString(
                R.string.cost_in_som,
                intent.getStringExtra("debt_amount")?.toInt()?.getFormattedPrice()
            )
        }
        // Only a true value opens the success dialog, and false emissions are ignored.
        viewModel.payDebtSuccessfulResponse.observe(this, Observer {
            if (it) {
                displayDebtSuccessfullyPaid()
            }
        })
        // Each emitted message opens a new warning dialog.
        viewModel.debtErrorMessage.observe(this, Observer {
            displayPayMeWarningDialog(it)
        })
    }

    fun initUi() {
        setContentView(R.layout.activity_pay_debt)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_activity_pay_debt)
        findViewById<RecyclerView>(R.id.recyclerViewCards).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewCards).adapter = adapter
        findViewById<Button>(R.id.buttonPay).setOnClickListener(this)
    }

    override fun showAlert(
        message: String?,
        tag: String?,
        onDismissEventId: Int?
    ) {
        MTAlertDialog.Builder(supportFragmentManager, tag)
            .setMessage(message)
            .setCancelable(false).setPositiveClickEventId(onDismissEventId).show()
    }

    private fun initViewModel() {
        viewModel.paymentManager = paymentManager
        subscribeToViewModel()
    }

    fun subscribeToViewModel() {
        // A null emission leaves both the adapter and cardlist unchanged.
        viewModel.cards.observe(this, Observer {
            if (it != null) {
                adapter.updateCards(it)
                // This list is what gets passed to AddCardActivity. It is replaced on every
                // emission, so a reload after adding a card holds each card once.
                cardlist.clear()
                cardlist.addAll(it)
            }
        })
        // A null value leaves the progress indicator in whatever state it already has.
        viewModel.loading.observe(this, Observer {
            if (it != null) {
                if (it)
                    showProgress()
                else
                    hideProgress()
            }
        })
        viewModel.exception.observe(this, Observer {
        })
    }

    override fun onCardLongClicked(card: UserCard, position: Int) {
    }

    override fun onCardFailClicked() {
    }

    override fun onCardErrorClicked(card: UserCard) {
    }

    override fun onCardClicked(card: UserCard) {
        selectedCard = card
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonPay -> {
                if (selectedCard != null) {
                    // The null check just above guards the !!, and only the card's id goes to the
                    // view model.
                    viewModel.payDebt(selectedCard!!.id)
                } else {
                    showAlert(getString(R.string.select_card))
                }
            }
        }
    }

    fun addNewCard(view: View) {
        // The current cardlist is sent as a Serializable extra. 1010 must match the request code
        // checked in onActivityResult.
        startActivityForResult(
            Intent(this, AddCardActivity::class.java).putExtra(
                "userCardList",
                cardlist as Serializable
            ), 1010
        )
    }

    fun displayDebtSuccessfullyPaid() {
        val builder = AlertDialog.Builder(this)
        // Inflating against the content view with attachToRoot false gives the dialog layout
        // proper params without adding it to the activity.
        val viewGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.debt_paid_successfully_dialog, viewGroup, false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnOk: TextView? = dialogView?.findViewById(R.id.btnOk)
        btnOk?.setOnClickListener {
            alertDialog.dismiss()
            // Dismissing the dialog also closes this screen once the debt is paid.
            finish()
        }
        alertDialog.show()
    }

    fun displayPayMeWarningDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        val viewGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.payme_warning_dialog, viewGroup, false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val errorMessage: TextView? = dialogView.findViewById(R.id.errorMessage)
        errorMessage?.text = message
        val okButton: TextView = dialogView.findViewById(R.id.btnPayMeWarningOk)
        okButton.setOnClickListener {
            // This only dismisses the dialog, so the user stays here and can pick another card and
            // try again.
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or any other request code leaves the card list as it is.
        if (1010 == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.requestCards()
        }
    }
}
