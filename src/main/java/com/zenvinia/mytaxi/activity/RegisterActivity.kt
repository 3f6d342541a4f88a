/*
 * Drives sign-in by phone number, with a ViewFlipper moving between a language picker (child 0),
 * phone entry (1), SMS code entry (2) and a host-settings page (3). registerPhone sends the masked
 * number to the user manager. On success it flips to the code page and starts a three-minute
 * countdown whose end time is persisted, so onCreate can reopen the code page later. verifyCode
 * then submits the code; on success it stores the token and user, pulls address bookmarks and
 * opens StartActivity. Codes can also arrive through the SMS Retriever broadcast receiver, the
 * phone field can be prefilled from the Credentials hint picker, and isRequestSending is shared by
 * verifyCode, the countdown and the OTP callback so none acts while a verification is in flight.
 */
package com.zenvinia.mytaxi.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.preference.PreferenceManager

import com.gartavan.event.Event
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.AddressBookmarksResult
import com.zenvinia.mytaxi.api.VerifyResult
import com.zenvinia.mytaxi.api.exception.JsonResultException
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.logd
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.receiver.GoogleSmsBroadcastReceiver
import com.zenvinia.mytaxi.receiver.OTPReceiveListener
import com.zenvinia.mytaxi.util.Validator

import de.keyboardsurfer.android.widget.crouton.Configuration
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Style

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OTPReceiveListener, View.OnClickListener {

    // Views of activity_auth.
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    /**
     * Each of these properties calls findViewById on every read, so none may be read before
     * setContentView in onCreate.
     */
    private val viewFlipper: ViewFlipper get() = findViewById(R.id.viewFlipper)
    private val phoneText: EditText get() = findViewById(R.id.phoneText)
    private val codeText: EditText get() = findViewById(R.id.codeText)
    private val fabPhoneRegister: FloatingActionButton get() = findViewById(R.id.fabPhoneRegister)
    private val fabSmsCheck: FloatingActionButton get() = findViewById(R.id.fabSmsCheck)
    private val userAgreement: TextView get() = findViewById(R.id.userAgreement)
    private val targetPhone: TextView get() = findViewById(R.id.targetPhone)
    private val smsCodeError: TextView get() = findViewById(R.id.smsCodeError)
    private val textViewTimer: TextView get() = findViewById(R.id.textViewTimer)
    private val oneSignalId: TextView get() = findViewById(R.id.oneSignalId)
    private val switchGander: Switch get() = findViewById(R.id.switchGander)
    private val btnHostSettings: View get() = findViewById(R.id.btnHostSettings)
    private val changeLanguage: View get() = findViewById(R.id.changeLanguage)
    private val test: View get() = findViewById(R.id.test)
    private val httpHost: View get() = findViewById(R.id.httpHost)
    private val production: View get() = findViewById(R.id.production)
    private val btnUzbek: View get() = findViewById(R.id.btnUzbek)
    private val btnEnglish: View get() = findViewById(R.id.btnEnglish)
    private val btnRussian: View get() = findViewById(R.id.btnRussian)
    /**
     * Container that showNoConnection casts to ViewGroup to host the Crouton banner.
     */
    private val courutone_sesh: View get() = findViewById(R.id.courutone_sesh)

    /**
     * Current countdown; startCountdown cancels any previous one before replacing it, and
     * onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    lateinit var handlerSettings: Handler
    /**
     * Milliseconds left on the code countdown; set before startCountdown, updated on each tick and
     * set to 0 when it finishes.
     */
    var timeLeft: Long = 0
    /**
     * True from the moment verifyCode sends until its callback returns; it keeps the finished
     * countdown from flipping back to phone entry and stops onOTPReceived from submitting twice.
     */
    var isRequestSending: Boolean = false
    /**
     * Built in onCreate with the Credentials API; requestHint dereferences it with !!, so it must
     * exist before any flip to the registration page.
     */
    var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Registered on the application context in onCreate and unregistered in onDestroy; receives
     * SMS Retriever broadcasts.
     */
    var googleSmsBroadcastReceiver = GoogleSmsBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        setSupportActionBar(toolbar)
        // Gives the code field a phone-style keypad.
        codeText?.setRawInputType(InputType.TYPE_CLASS_PHONE)
        handlerSettings = Handler()
        // A saved end time of -1 means no pending code; otherwise the code page is restored when
        // more than one second remains, e.g. an end time 90000 ms ahead gives timeLeft 90000 and a
        // 1:30 display.
        val endTime = settings.getRegisterCountdownEndTime()
        if (endTime != -1L) {
            timeLeft = endTime - System.currentTimeMillis()
            if (timeLeft > 1000) {
                refreshCountDownText()
                viewFlipper?.displayedChild = 2
                codeText?.requestFocus()
                startCountdown()
            }
        }

        // Formats the field to the +998 mask as the user types; registerPhone strips the plus sign
        // and spaces, so "+998 90 123 45 67" is sent as "998901234567".
        val listener = MaskedTextChangedListener(
                "+998 [00] [000] [00] [00]", true, phoneText, null, null)
        phoneText?.addTextChangedListener(listener)
        phoneText?.onFocusChangeListener = listener
        phoneText?.hint = getString(R.string.enter_phone_number)

        // A long press opens the code dialog that leads to the host-settings page.
        btnHostSettings?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                showPasswordDialog()
                return true
            }
        })
        if (viewFlipper != null && viewFlipper.displayedChild == 1) {
            sendScreenToGA("Register")
        }
        // Subscribes to the three event ids handled in onEvent.
        addEventListeners(1050, 1044, 1052)
        if (!isNetworkAvailable()) {
            showNoConnection()
        }
        targetPhone?.text = settings.getRegisterPhone()
        // Builds the terms text followed by a clickable span that opens WebActivity with the
        // agreement page for the current language.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.terms)).append(" ")
        val link = getString(R.string.user_agreement_link)
        val loginText = SpannableString(link)
        loginText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                intent.putExtra("TITLE", getString(R.string.user_agreement))
                // Uzbek and English get their own page; every other language falls back to the
                // default one.
                val url: String = if ("uz" == settings.getLanguage())
                    "https://rideapp.example/agreement_uz/"
                else if ("en" == settings.getLanguage())
                    "https://rideapp.example/agreement_en/"
                else
                    "https://rideapp.example/agreement/"
                intent.putExtra("URL",
                        url)
                intent.putExtra("alias", "user_agreement")
                startActivity(intent)
            }
        }, 0, loginText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(loginText)
        userAgreement?.text = builder
        userAgreement?.movementMethod = LinkMovementMethod.getInstance()
        // Sets the register button for any text already in the field, but only when phone entry is
        // showing.
        validateButton()
        // Re-checks the phone on every edit, but only while phone entry is shown.
        phoneText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (viewFlipper != null && viewFlipper.displayedChild == 1) {
                    fabPhoneRegister?.isEnabled = Validator.isValidPhone(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // The check button starts disabled; the watcher below enables it only when the trimmed
        // code is exactly four characters, e.g. " 1234 " passes and "123" does not.
        fabSmsCheck?.isEnabled = false
        codeText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (viewFlipper != null && viewFlipper.displayedChild == 2) {
                    fabSmsCheck?.isEnabled = s.trim { it <= ' ' }.length == 4
                }
                // Any edit clears the last server error message.
                smsCodeError?.text = ""
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The test and production buttons store their endpoint and then restart the app through
        // Logout; the custom host dialog below only stores the value.
        test?.setOnClickListener {
            settings.setEndpoint("https://apitest.rideapp.example/")
            Logout.restartApp(applicationContext)
        }
        changeLanguage?.setOnClickListener {
            val changeLanguageDialog = ChangeLanguageBottomSheetDialog()
            changeLanguageDialog.show(supportFragmentManager, "ChangeLanguageDialog")
        }
        // Prompts for a free-form endpoint prefilled with the scheme, with the cursor placed after
        // it; YES stores whatever was typed.
        httpHost?.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("HTTP connection host")
            val input = EditText(this)
            input.setText("http://")
            val textLength = input.text.length
            input.setSelection(textLength)
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
            builder.setView(input)
            builder.setPositiveButton("YES", DialogInterface.OnClickListener { dialog, which ->
                settings.setEndpoint(input.text.toString())
            })
            builder.setNegativeButton("NO", DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
            builder.show()
        }
        production?.setOnClickListener {
            settings.setEndpoint("https://api.rideapp.example/")
            Logout.restartApp(applicationContext)
        }
        // The switch starts from the stored setting, and each toggle writes the new state back.
        switchGander?.apply {
            isChecked = settings.getGander()
        }
        switchGander?.setOnCheckedChangeListener { buttonView, isChecked ->
            settings.setGander(isChecked)
        }
        // Shows the push device id, or a placeholder text when the device has none yet.
        val userID = OneSignal.getDeviceState()?.userId
        if (userID != null) {
            oneSignalId?.text = userID
        } else {
            oneSignalId?.text = getString(R.string.notRegisteredToOneSignal)
        }

        //Google Sms Fill
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build()
        // The receiver gets this activity as its OTP listener, so retrieved codes reach
        // onOTPReceived.
        startListeningSms()
        googleSmsBroadcastReceiver.initOtpListener(this)
        val intentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        applicationContext.registerReceiver(googleSmsBroadcastReceiver, intentFilter)

        // check language
        if (settings.getLanguageChanged()) {
            // The flag is true only after changeLanguage set it and until the next onStop, so a
            // start that follows a language choice goes straight to phone entry and other starts
            // show the language page.
            flipToRegistration()
        } else {
            flipToChangeLanguage()
        }
        // Each language button stores the choice and hands off to Logout.changeAppLanguage.
        btnUzbek?.setOnClickListener {
            changeLanguage("uz")
        }
        btnEnglish?.setOnClickListener {
            changeLanguage("en")
        }
        btnRussian?.setOnClickListener {
            changeLanguage("ru")
        }
        // The click only counts on phone entry.
        fabPhoneRegister?.setOnClickListener {
            if (viewFlipper != null && viewFlipper.displayedChild == 1)
                onRegisterContinueClick()
        }
        fabSmsCheck?.setOnClickListener {
            onRegisterFinishClick()
        }
    }

    /**
     * Marks the language as chosen before applying it; onCreate reads that mark to skip the
     * language page.
     */
    private fun changeLanguage(language: String){
        settings.setLanguageChanged(true)
        settings.setLanguage(language)
        Logout.changeAppLanguage(this)
    }

    /**
     * Expects timeLeft to be set beforehand; shows the code page, swaps the buttons and ticks once
     * per second.
     */
    private fun startCountdown() {
        refreshCountDownText()
        viewFlipper?.displayedChild = 2
        fabPhoneRegister?.hide()
        fabSmsCheck?.show()

        // Cancelling first keeps two timers from writing timeLeft at once.
        timer?.cancel()
        timer = object : CountDownTimer(timeLeft, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished
                refreshCountDownText()
            }

            override fun onFinish() {
                timeLeft = 0L
                // When time runs out, the screen returns to phone entry unless a verification is
                // still pending, in which case the code page stays.
                if (!isRequestSending) {
                    viewFlipper?.displayedChild = 1
                    fabSmsCheck?.hide()
                    fabPhoneRegister?.show()
                    phoneText?.requestFocus()
                }
            }
        }
        timer!!.start()
    }

    /**
     * Converts milliseconds to m:ss, e.g. 125400 ms gives 125 s, 2 minutes and 5 seconds, shown as
     * 2:05; seconds under 10 get a leading zero.
     */
    private fun refreshCountDownText() {
        var time = timeLeft / 1000
        val minutes = time / 60
        val seconds = time - minutes * 60
        textViewTimer?.text = minutes.toString() + ":" + if (seconds < 10) "0$seconds" else seconds.toString()
    }

    /**
     * Returns true once the number passes validation and registerPhone is called, even if
     * registerPhone then stops because the device is offline; an invalid number gets an alert and
     * false.
     */
    fun onRegisterContinueClick(): Boolean {
        if (Validator.isValidPhone(phoneText?.text.toString())) {
            fabPhoneRegister?.hide()
            registerPhone()
            return true
        } else {
            showAlert(getString(R.string.wrongPhoneNumber))
        }
        return false
    }


    /**
     * 1052 clears the banner, 1050 shows the no-server banner and 1044 the no-connection banner;
     * noInternetIsShowing stops a second banner while one is up.
     */
    override fun onEvent(event: Event) {
        super.onEvent(event)

        when (event.id) {
            1052 -> {
                noInternetIsShowing = false
                // Runs on the UI thread because cancelling the banner touches views.
                runOnUiThread(clearCrouton)
            }
            1050 -> {
                if (noInternetIsShowing) {
                    return
                }
                showNoServerConnection()
                noInternetIsShowing = true
            }
            1044 -> {
                if (noInternetIsShowing) {
                    return
                }
                showNoConnection()
                noInternetIsShowing = true
            }
        }
    }

    /**
     * Replaces any banner with one that stays until cancelled (infinite duration, no entry
     * animation), shown inside courutone_sesh.
     */
    override fun showNoConnection() {
        super.showNoConnection()
        Crouton.cancelAllCroutons()
        val crouton = Crouton.makeText(this, R.string.no_connection,
                Style.ALERT, courutone_sesh as ViewGroup)
        val configBuilder = Configuration.Builder()
        configBuilder.setDuration(Configuration.DURATION_INFINITE)
        configBuilder.setInAnimation(0)
        crouton.setConfiguration(configBuilder.build())
        crouton.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun getActionBarTitle() = R.string.register

    private val clearCrouton = Runnable { Crouton.cancelAllCroutons() }

    private val developmentMenuOpener = Runnable {
        showPasswordDialog()
    }

    /**
     * A missing active network counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivity.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Only checks that the code is not empty; the four-character rule is enforced through the
     * button state.
     */
    fun onRegisterFinishClick() {
        if (Validator.isNotEmpty(codeText?.text.toString())) {
            verifyCode()
        } else {
            showAlert(getString(R.string.emptySMSCode))
        }
    }

    /**
     * Locks both inputs during a request; when loading ends, the register button comes back only
     * on phone entry.
     */
    private fun showLoading(show: Boolean) {
        phoneText?.isEnabled = !show
        codeText?.isEnabled = !show
        if (show) {
            fabPhoneRegister?.hide()
        } else if (viewFlipper?.displayedChild == 1) {
            fabPhoneRegister?.show()
        }
    }

    /**
     * Sends the number shown on the code page, not the current phone field.
     */
    private fun verifyCode() {
        isRequestSending = true
        var code = codeText?.text.toString()
        val mobileNumber = targetPhone?.text.toString()
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // Missing push tokens are sent as the literal "empty".
        val token = pref.getString("GcmTokenValue", "empty")
        val sharedPrefApp = getSharedPreferences("_", 0)
        val fbPushId = sharedPrefApp.getString("fb", "empty")
        showLoading(true)
        // Plus sign and spaces are stripped the same way as in registerPhone.
        getUserManager().verify(mobileNumber
                .replace(Regex("\\+"), "").replace(Regex(" "), ""),
                code, token, fbPushId, object : Callback<VerifyResult> {
            override fun onResponse(call: Call<VerifyResult>, response: Response<VerifyResult>) {
                showLoading(false)
                if (response.isSuccessful) {
                    val result = response.body()
                    // The token is kept both in the global holder and in settings, and the id is
                    // stored as text, so a null body stores the string "null".
                    global().USER_TOKEN = result?.accessToken
                    settings.saveUserToken(result?.accessToken)
                    settings.setUserId(result?.id.toString())

                    saveData(result, mobileNumber)
                    // StartActivity is launched and this screen finished before the response is
                    // logged.
                    startActivity(Intent(applicationContext, StartActivity::class.java))
                    finish()
                    val gson = Gson()
                    mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                            gson.toJson(response.body()), response.raw().request.body)
                } else {
                    // Expects an error body shaped as {"error":{"message":...}} and shows the
                    // message under the code field; any parse failure falls back to a generic load
                    // error.
                    try {
                        val errorBody = response.errorBody()?.string()
                        val jObjError = JSONObject(errorBody).getJSONObject("error")
                        val message = jObjError.getString("message")
                        smsCodeError?.text = message
                    } catch (e: Exception) {
                        e.printStackTrace()
                        processError(JsonResultException(getString(R.string.error_on_loading)))
                    }
                    val gson = Gson()
                    try {
                        mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                                gson.toJson(response.errorBody()?.string()), response.raw().request.body)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Cleared on every server response, success or not.
                isRequestSending = false
            }

            // Every failure goes through processError; unknown host and timeout also get a retry
            // alert.
            override fun onFailure(call: Call<VerifyResult>, t: Throwable) {
                showLoading(false)
                processError(t)
                isRequestSending = false

                if (t is UnknownHostException ||
                        t is SocketTimeoutException) {
                    showAlert(getString(R.string.no_server_connection_please_retry))
                }
            }
        })
    }

    /**
     * Offline, no request is made: the button is restored and an alert shown.
     */
    private fun registerPhone() {
        if (isNetworkAvailable()) {
            val mobileNumber: String = phoneText?.text.toString()
            showLoading(true)

            getUserManager().register(
                    mobileNumber
                            .replace(Regex("\\+"), "")
                            .replace(Regex(" "), ""),
                    object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>,
                                                response: Response<ResponseBody>) {
                            showLoading(false)
                            // On success, moves to the code page, forces the keyboard open for the
                            // code field and starts a three-minute countdown (60 × 3 × 1000 =
                            // 180000 ms).
                            if (response.isSuccessful) {
                            targetPhone?.text = mobileNumber
                            viewFlipper?.displayedChild = 2
                            sendScreenToGA("Confirm phone")

                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInputFromWindow(codeText?.applicationWindowToken,
                                    InputMethodManager.SHOW_FORCED, 0)
                            codeText?.requestFocus()

                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            timeLeft = (60L * 3 * 1000)
                            val endTime = System.currentTimeMillis() + timeLeft
                            startCountdown()
                            // The end time and phone are persisted so onCreate can restore the
                            // code page and targetPhone after a restart.
                            settings.saveRegisterCountdownEndTime(endTime)
                            settings.savePhone(mobileNumber)
                            } else {
                                validateButton()
                                processError(JsonResultException(getString(R.string.error_on_loading)))
                            }
                            // Logs the response body; error bodies are logged only when present,
                            // and read errors are printed.
                            if (response.isSuccessful) {
                                val gson = Gson()
                                mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                                        gson.toJson(response.body()), response.raw().request.body)
                            } else {
                                val gson = Gson()
                                try {
                                    if (response.errorBody() != null) {
                                        mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                                                gson.toJson(response.errorBody()?.string()), response.raw().request.body)
                                    }
                                } catch (ex: IOException) {
                                    ex.printStackTrace()
                                }
                            }
                        }

                        // A network failure re-enables the register button and shows a retry
                        // alert.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            showLoading(false)
                            validateButton()
                            processError(t)
                            showAlert(getString(R.string.no_server_connection_please_retry))
                        }
                    })
        } else {
            fabPhoneRegister?.show()
            showAlert(getString(R.string.noConnection))
            validateButton()
        }
    }

    /**
     * Pairs with the timer start and receiver registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        applicationContext.unregisterReceiver(googleSmsBroadcastReceiver)
    }

    /**
     * Back from phone entry returns to the language page. Back from the code page forgets the
     * saved end time so onCreate will not reopen it, then returns to phone entry with the button
     * re-validated. Other pages fall through to the base behavior.
     */
    override fun onHomeClick() {
        when (viewFlipper?.displayedChild) {
            1 -> {
                flipToChangeLanguage()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(codeText?.applicationWindowToken, 0)
            }
            2 -> {
                settings.saveRegisterCountdownEndTime(-1L)
                viewFlipper?.displayedChild = 1
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                phoneText?.requestFocus()
                fabSmsCheck?.hide()
                fabPhoneRegister?.show()
                fabPhoneRegister?.isEnabled = Validator.isValidPhone(phoneText?.text.toString())
            }
            else -> super.onHomeClick()
        }
    }

    /**
     * Uses the server user when present and marks the profile as created; otherwise an empty User
     * is filled with only the phone.
     */
    private fun saveData(data: VerifyResult?, phone: String) {
        var savedUser = User()
        data?.user?.let { savedUser = it; settings.setProfileCreated() }
        savedUser.setPhone(phone)
        // The local record always gets id 1, while the server id is kept separately in settings;
        // email confirmed is true whenever an email is set.
        savedUser.setId(1L)
        savedUser.setEmailConfirmed(savedUser.getEmail() != null)

        getUserManager().save(savedUser)
        global().USER = savedUser

        // Copies each server bookmark into local favourites; an empty or missing list saves
        // nothing, and failures are only printed.
        addressManager.getFavouriteFromServer(object : Callback<AddressBookmarksResult> {
            override fun onResponse(call: Call<AddressBookmarksResult>, response: Response<AddressBookmarksResult>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result?.bookmarks != null && result.bookmarks.isNotEmpty()) {
                        for (bookmark in result.bookmarks) {
                            addressManager.saveToFavourite(bookmark.toPlace(), null)
                        }
                    }
                    val gson = Gson()
                    mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                            gson.toJson(response.body()), response.raw().request.body)
                } else {
                    val gson = Gson()
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request.url.toString(), response.code().toString(),
                                    gson.toJson(response.errorBody()?.string()), response.raw().request.body)
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<AddressBookmarksResult>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * Matching the fixed code opens host settings either when OK is pressed or as soon as the
     * typed text matches, and the typing path dismisses the dialog itself.
     */
    private fun showPasswordDialog() {
        logd("dialog comes", "touchDebug")

        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.password_dialog, null)
        val passwordInput = dialogView.findViewById<View>(R.id.passwordInput) as EditText
        // create dialog
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)

        // apply button config
        dialogBuilder.setPositiveButton(R.string.ok) { dialog, which ->
            if ("8686" == passwordInput.text.toString()) {
                flipToHostSettings()
            }
        }

        // create and show alert
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // if password correct go to host settings flipper and dismiss
                if (editable.toString() == "8686") {
                    flipToHostSettings()
                    alertDialog.dismiss()
                }
            }
        })

    }

    override fun onOTPTimeOut() {

    }

    /**
     * Applies only on phone entry: enables the register button for a valid number and makes it
     * visible.
     */
    private fun validateButton() {
        if (viewFlipper != null && viewFlipper.displayedChild == 1) {
            fabPhoneRegister?.isEnabled = Validator.isValidPhone(phoneText?.text.toString())
            fabPhoneRegister?.show()
        }
    }

    /**
     * Host settings hides both buttons and the up arrow.
     */
    private fun flipToHostSettings() {
        viewFlipper?.displayedChild = 3
        fabSmsCheck?.hide()
        fabPhoneRegister?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setTitle(R.string.host_settings)
    }

    /**
     * The language page hides the whole toolbar and both buttons.
     */
    private fun flipToChangeLanguage(){
        toolbar?.visibility = View.GONE
        viewFlipper?.displayedChild = 0
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fabSmsCheck?.hide()
        fabPhoneRegister?.hide()
    }

    /**
     * Opens the phone-number hint picker each time registration is shown.
     */
    private fun flipToRegistration(){
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.register)
        viewFlipper?.displayedChild = 1
        fabSmsCheck?.hide()
        fabPhoneRegister?.show()
        requestHint()
    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * A picked credential's id is taken as the phone number, put into the field and submitted
     * right away, which still runs phone validation; cancelled picks do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HINT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                val phoneNumber = credential?.id
                phoneText?.setText(phoneNumber)
                onRegisterContinueClick()
            }
        }
    }

    // Construct a request for phone numbers and show the picker
    private fun requestHint() {
        // Asks only for phone-number identifiers.
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(mGoogleApiClient!!, hintRequest)
        try {
            // The result arrives in onActivityResult under HINT_REQUEST; a failure to launch is
            // only printed.
            startIntentSenderForResult(intent.intentSender, HINT_REQUEST, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    //OTP AutoFill
    private fun startListeningSms() {
        // Success and failure are ignored; codes arrive through the registered receiver.
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener(object : OnSuccessListener<Void> {
            override fun onSuccess(v: Void?) {

            }
        })
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(it: Exception) {

            }
        })
    }

    /**
     * Back behaves like the up arrow, so leaving steps through the pages in onHomeClick.
     */
    override fun onBackPressed() {
        onHomeClick()
    }

    companion object {
        private val TAG = "RegisterActivity"
        private val HINT_REQUEST = 1212

        /**
         * Hides the soft keyboard for any activity passed in.
         */
        fun hideKeyboard(activity: Activity) {
            Log.d(TAG, "hideKeyboard: hide it")
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Codes are used only while the code page is shown; an auto-filled code is submitted unless a
     * verification is already running.
     */
    override fun onOTPReceived(otp: String) {
        if (viewFlipper != null && viewFlipper.displayedChild == 2) {
            codeText?.setText(otp)
            if (!isRequestSending)
                onRegisterFinishClick()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here means the language page shows again on the next onCreate unless a
        // language is picked first.
        settings.setLanguageChanged(false)
    }
}
