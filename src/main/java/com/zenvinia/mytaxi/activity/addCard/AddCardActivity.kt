/*
 * Screen for adding a payment card, or for deleting one when started with the action
 * "action_edit". In add mode the user types a card number and expiry on page 0 of a ViewFlipper.
 * The done button checks them and sends them to the presenter, which answers through the
 * AddCardContract.View methods here. showConfirmationInfo moves to the code page and starts a
 * timer. The done button then sends a six-character code to confirmCard, while the timer running
 * out, a back press or flipViewToStart returns to page 0. All alert messages share one crouton
 * field, so each new message cancels the previous one.
 */
package com.zenvinia.mytaxi.activity.addCard

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.gartavan.event.Event
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.BaseActivity
import com.zenvinia.mytaxi.activity.addCard.utils.CardNumberUtils
import com.zenvinia.mytaxi.activity.addCard.utils.DateExpireFormat
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.model.UserCard
import com.zenvinia.mytaxi.util.Settings

import de.keyboardsurfer.android.widget.crouton.Configuration
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Style

import javax.inject.Inject

import org.koin.android.ext.android.inject

class AddCardActivity : BaseActivity(), View.OnClickListener, AddCardContract.View {

    /**
     * Filled by AddCardActivity$$InjectAdapter, while logManager below comes from Koin's inject
     * delegate.
     */
    @Inject lateinit var settings: Settings

    /**
     * Created in onCreate before any listener or dialog can call it.
     */
    lateinit var presenter: AddCardContract.Presenter

    /**
     * Only one timer is kept; startCountdownTimer cancels the old one before replacing it, and
     * page changes and onDestroy cancel it.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Holds the message currently on screen, so showNoInternet and showErrorMessage can cancel it
     * before showing another.
     */
    private var crouton: Crouton? = null
    /**
     * Read from the cardId extra only in edit mode and passed to deleteCard; it stays -1 in add
     * mode or when the extra is missing.
     */
    private var cardId: Int = -1
    val logManager: LogManager by inject()

    /**
     * Filled from the userCardList extra in initUi; clearing it first leaves only the intent's
     * cards.
     */
    var userCardList: ArrayList<UserCard> = ArrayList()
    var test: String? = null

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    /**
     * Returns the deleted id to the caller with RESULT_OK. finishActivity also returns RESULT_OK
     * but with no data, so the caller can tell the two apart by the extra.
     */
    override fun onCardDeleted(cardId: Int) {
        val intent = Intent()
        intent.putExtra("cardId", cardId)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)
        setupToolBar()
        presenter = AddCardPresenter(this, paymentManager, logManager)

        // Edit mode shows the stored number read-only, hides the expiry field and the done button,
        // and retitles the screen, so the delete menu item is the only action. Any other action
        // runs initUi, which requires the userCardList extra.
        if (intent.action == "action_edit") {

            findViewById<FloatingActionButton>(R.id.doneButton).hide()
            val cardNumber = intent.getStringExtra("cardNumber")
            cardId = intent.getIntExtra("cardId", -1)
            findViewById<TextInputEditText>(R.id.cardInputText)
                .setText(Editable.Factory.getInstance().newEditable(cardNumber))

            findViewById<TextInputLayout>(R.id.cardInputLayout).isEnabled = false
            findViewById<TextInputLayout>(R.id.expDateInputLayout).visibility = View.GONE
            this.supportActionBar?.title = getString(R.string.delete_card)
        } else {
            initUi()
        }
        // Subscribes to event id 1052 in both modes; onEvent handles it by hiding the
        // no-connection message.
        addEventListeners(1052)
    }

    private fun initUi() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        findViewById<TextInputEditText>(R.id.codeInputText).setFocusableInTouchMode(true)
        findViewById<TextInputEditText>(R.id.expDateInputText).addTextChangedListener(
            DateExpireFormat(
                findViewById(
                    R.id.expDateInputText
                )
            )
        )

        // Because of the !!, starting add mode without the userCardList extra throws here.
        val tmpDataCard = this.intent.getParcelableArrayListExtra<UserCard>("userCardList")
        userCardList.clear()
        userCardList.addAll(tmpDataCard!!)

        // Only digits and spaces can be typed. The mask below groups the digits in fours, so
        // 8600123412341234 displays as 8600 1234 1234 1234.
        findViewById<TextInputEditText>(R.id.cardInputText)
            .keyListener = DigitsKeyListener.getInstance("0123456789 ")

        // PREFIX affinity and a single format, so every input is laid out by the same four-by-four
        // mask; the value callback does nothing.
        MaskedTextChangedListener.installOn(
            findViewById<TextInputEditText>(R.id.cardInputText),
            "[0000] [0000] [0000] [0000]",
            arrayListOf("[0000] [0000] [0000] [0000]"),
            AffinityCalculationStrategy.PREFIX,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {

                }
            }
        )

        findViewById<TextInputEditText>(R.id.cardInputText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Spaces are stripped so the mask's grouping does not affect the prefix
                    // checks.
                    val number = s.toString().replace(" ", "")
                    // A number starting 9860 colours the humoCard icon and greys uzCard, a number
                    // starting 8600 does the reverse, and any other number greys both. The
                    // uzcardOnly text appears only when neither prefix matches and at least four
                    // digits exist: "1234" shows it, "12" clears it.
                    if (number.startsWith("9860")) {
                        findViewById<ImageView>(R.id.humoCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_humo_colorful
                                )
                            )
                        findViewById<ImageView>(R.id.uzCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_uzcard_uncolorful
                                )
                            )

                        findViewById<TextView>(R.id.errorText).text = ""
                    } else if (number.startsWith("8600")) {
                        findViewById<ImageView>(R.id.uzCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_uzcard_colorful
                                )
                            )

                        findViewById<ImageView>(R.id.humoCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_humo_uncolorful
                                )
                            )

                        findViewById<TextView>(R.id.errorText).text = ""
                    } else {
                        if (number.length >= 4) {
                            findViewById<TextView>(R.id.errorText).text =
                                getString(R.string.uzcardOnly)
                        } else {
                            findViewById<TextView>(R.id.errorText).text = ""
                        }

                        findViewById<ImageView>(R.id.humoCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_humo_uncolorful
                                )
                            )
                        findViewById<ImageView>(R.id.uzCard)
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@AddCardActivity,
                                    R.drawable.ic_uzcard_uncolorful
                                )
                            )
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

            })

        findViewById<TextInputEditText>(R.id.expDateInputText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the layout's error state. The dateErrorText set by
                // showInvalidExpDate is a separate view and stays as it is.
                findViewById<TextInputLayout>(R.id.expDateInputLayout).isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<TextInputEditText>(R.id.codeInputText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the layout's error state on each edit; codeErrorText is reset only by
                // showConfirmationInfo.
                findViewById<TextInputLayout>(R.id.codeInputLayout).isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The activity is the only click listener wired up, and onClick ignores every view except
        // the done button.
        findViewById<FloatingActionButton>(R.id.doneButton).setOnClickListener(this)
    }

    /**
     * Delete calls the presenter with cardId, and the result comes back through onCardDeleted.
     * Cancel, or a tap outside the dialog, just closes it.
     */
    private fun showDeleteDialog() {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(getString(R.string.delete_card_message))
            .setTitle(R.string.attention_dialog_title)
            .setPositiveButton(R.string.delete) { dialogInterface, which ->
                presenter.deleteCard(cardId)
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, which ->
                dialogInterface.cancel()
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_card_menu, menu)
        return true
    }

    /**
     * The delete item stays visible only in edit mode; returning true keeps the menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        val menuDelete = menu?.findItem(R.id.menuDelete)
        if (intent.action != "action_edit") {
            menuDelete?.isVisible = false
        }
        return true
    }

    /**
     * Every item, menuDelete included, is also passed to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDelete -> {
                showDeleteDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The !! calls depend on the layout having a toolbar view; the title comes from
     * getActionBarTitle.
     */
    private fun setupToolBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(actionBarTitle)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.btn_close_normal)
    }

    /**
     * Also cancels the timer, so its onFinish cannot run again once the user is back on page 0.
     */
    override fun flipViewToStart() {
        val viewFlipperX = findViewById<ViewFlipper>(R.id.viewFlipper)
        viewFlipperX.displayedChild = 0
        findViewById<FloatingActionButton>(R.id.doneButton).setImageResource(R.drawable.ic_arrow_forward)
        cancelCountDownTimer()
    }

    override fun showInvalidExpDate() {
        findViewById<TextView>(R.id.dateErrorText).text = getString(R.string.invalidExpireDate)
    }

    override fun showInvalidCardNumber() {
        findViewById<TextView>(R.id.errorText)
            ?.setTextColor(ContextCompat.getColor(this, R.color.primaryRed))
        findViewById<TextView>(R.id.errorText)?.text = getString(R.string.invalidCard)
    }

    override fun showInvalidConfirmationCode() {
        findViewById<TextView>(R.id.codeErrorText).text = getString(R.string.invalidConfirmationCode)
    }

    /**
     * Always cancels the current message. false only hides it; true shows no_connection for 5000
     * ms with no entry animation inside courutoneLinearLayout.
     */
    override fun showNoInternet(show: Boolean) {
        crouton?.cancel()
        if (show) {
            crouton = Crouton.makeText(
                this,
                R.string.no_connection,
                Style.ALERT,
                findViewById<LinearLayout>(R.id.courutoneLinearLayout) as ViewGroup
            )
            val configuration = Configuration.Builder()
                .setDuration(5000)
                .setInAnimation(0)
                .build()

            crouton?.setConfiguration(configuration)
            crouton?.show()
        }
    }

    /**
     * Same display setup as showNoInternet, but it always shows uzcard_error.
     */
    override fun showErrorMessage() {
        crouton?.cancel()
        crouton = Crouton.makeText(
            this,
            R.string.uzcard_error,
            Style.ALERT,
            findViewById<LinearLayout>(R.id.courutoneLinearLayout) as ViewGroup
        )
        val configuration = Configuration.Builder()
            .setDuration(5000)
            .setInAnimation(0)
            .build()

        crouton?.setConfiguration(configuration)
        crouton?.show()
    }

    /**
     * Moves from page 0 to the code page and clears the previous code and error. Prefixes the
     * phone with a plus, so "12345" shows as "+12345". The time value is passed on to
     * startCountdownTimer as milliseconds.
     */
    override fun showConfirmationInfo(phone: String, time: Int) {
        findViewById<ViewFlipper>(R.id.viewFlipper).showNext()
        findViewById<TextView>(R.id.codeErrorText).text = ""
        findViewById<TextInputEditText>(R.id.codeInputText).setText("")
        findViewById<TextInputLayout>(R.id.codeInputLayout).requestFocus()
        startCountdownTimer(time)
        findViewById<TextView>(R.id.textViewPhoneNumber).text = "+$phone"
        findViewById<FloatingActionButton>(R.id.doneButton).setImageResource(R.drawable.ic_done_white_24dp)
    }

    /**
     * Disables the card number, expiry and done button while a request runs; the code field is
     * left enabled.
     */
    override fun showLoading(show: Boolean) {
        findViewById<TextInputEditText>(R.id.cardInputText).isEnabled = !show
        findViewById<TextInputEditText>(R.id.expDateInputText).isEnabled = !show
        findViewById<FloatingActionButton>(R.id.doneButton).isEnabled = !show
    }

    /**
     * The flipper page picks the step: page 0 submits the card details, and any other page submits
     * the confirmation code.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.doneButton) {
            if (findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild == 0) {
                doneAction()
            } else {
                confirmAction(findViewById<TextInputEditText>(R.id.codeInputText).text.toString())
            }
        }
    }

    /**
     * A null event matches no branch and is ignored here after super handles it.
     */
    override fun onEvent(event: Event?) {
        super.onEvent(event)
        when (event?.id) {
            1052 -> showNoInternet(false)
        }
    }

    override fun getActionBarTitle(): Int {
        return R.string.add_card
    }

    /**
     * time is used as milliseconds, so 60000 gives a one-minute window. Ticks every 1000 ms do
     * nothing. When the timer finishes, the screen returns to page 0 and the controls are enabled
     * again.
     */
    private fun startCountdownTimer(time: Int) {
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(time.toLong(), 1000L) {
            override fun onFinish() {
                flipViewToStart()
                showLoading(false)
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
        countdownTimer?.start()
    }

    private fun cancelCountDownTimer() {
        countdownTimer?.cancel()
    }

    /**
     * Sends the values without formatting: the number loses its spaces (8600 1234 1234 1234
     * becomes 8600123412341234) and the expiry loses its slash.
     */
    private fun doneAction() {
        val cardNumber = findViewById<TextInputEditText>(R.id.cardInputText).text.toString()
        val cardExpDate = findViewById<TextInputEditText>(R.id.expDateInputText).text.toString()
        if (isValidInputs(cardNumber, cardExpDate)) {
            presenter.createCard(
                cardNumber.replace(" ", ""),
                cardExpDate.replace("/", "")
            )
        }
    }

    private fun confirmAction(code: String) {
        // Spaces anywhere are removed before counting, so "123 456" counts as six characters and
        // is sent. Any other length only shows the error and does not call the presenter.
        val trimmedCode = code.trim().replace(" ", "")
        if (trimmedCode.length == 6) {
            presenter.confirmCard(trimmedCode)
        } else {
            showInvalidConfirmationCode()
        }
    }

    /**
     * Empty fields return false without any message. Only the CardNumberUtils check writes
     * uzcardOnly, and a pass clears the text. The expiry is checked only for being non-empty.
     */
    private fun isValidInputs(cardNumber: String, cardExpDate: String): Boolean {
        if (cardNumber.isEmpty()) {
            return false
        }

        if (cardExpDate.isEmpty()) {
            return false
        }

        if (!CardNumberUtils.isCardOnline(cardNumber)) {
            findViewById<TextView>(R.id.errorText).text = getString(R.string.uzcardOnly)
            return false
        }

        findViewById<TextView>(R.id.errorText).text = ""
        return true
    }

    /**
     * Reports success with no result data, unlike onCardDeleted.
     */
    override fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * On the code page, back returns to page 0 and stops the timer instead of closing the screen;
     * showLoading is not called.
     */
    override fun onBackPressed() {
        if (findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild == 0) {
            super.onBackPressed()
        } else {
            findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 0
            findViewById<FloatingActionButton>(R.id.doneButton).setImageResource(R.drawable.ic_arrow_forward)
            cancelCountDownTimer()
        }
    }

    /**
     * Cancels the timer so its onFinish cannot reach the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountDownTimer()
    }

}
