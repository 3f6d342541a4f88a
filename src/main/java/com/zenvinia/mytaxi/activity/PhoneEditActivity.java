/*
 * Lets the signed-in user change their phone number in two steps, shown as the two children of a
 * ViewFlipper. On child 0 the number is typed and sent through UserManager.updatePhone. On
 * success, child 1 shows the target number and a countdown. The SMS code is then typed, or filled
 * in from an SMS Retriever broadcast via onOTPReceived. verifyCode sends the code with the number,
 * saves the new phone into the stored User and restarts the app. The fields timeLeft, timer and
 * isRequestSending are shared between the countdown, the network callbacks and OTP auto-submit.
 */
package com.zenvinia.mytaxi.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.PhoneUpdateVerifyResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.navigationFragments.data.Logout;
import com.zenvinia.mytaxi.receiver.GoogleSmsBroadcastReceiver;
import com.zenvinia.mytaxi.receiver.OTPReceiveListener;
import com.zenvinia.mytaxi.util.Settings;
import com.zenvinia.mytaxi.util.Validator;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The GoogleApiClient connection callbacks have empty bodies. Only the OTPReceiveListener methods
 * take part in the flow.
 */
public class PhoneEditActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OTPReceiveListener {

    private static final String TAG = "PhoneEditActivity";

    @Inject
    UserManager mUserManager;
    @BindView(R.id.userModify_etPhoneNumber)
    EditText phoneText;

    @Inject
    Settings settings;

    @BindView(R.id.userModify_etSMSChecker)
    EditText codeText;

    @BindView(R.id.userModify_targetPhoneNumberTv)
    TextView targetPhoneText;

    @BindView(R.id.textViewSmsCodeError)
    TextView smsCodeError;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.fabSmsCheck)
    FloatingActionButton fabSmsCheck;

    @BindView(R.id.fabPhoneRegister)
    FloatingActionButton fabPhoneRegister;

    @BindView(R.id.textViewTimer)
    TextView textViewTimer;
    @BindView(R.id.textViewUserAgreement)
    TextView userAgreement;

    /**
     * Built in onCreate with enableAutoManage, which ties the client's connection to this
     * activity's lifecycle.
     */
    GoogleApiClient mGoogleApiClient;

    private CountDownTimer timer;
    /**
     * Milliseconds left on the code step. It is set from the saved end time on restore and to
     * 180000 after a successful updatePhone. Each tick updates it, onFinish sets it to 0, and
     * startCountdown uses it as the timer's total length.
     */
    long timeLeft;

    GoogleSmsBroadcastReceiver googleSmsBroadcastReceiver = new GoogleSmsBroadcastReceiver();

    /**
     * True only while a verifyCode request is in flight. It stops onFinish from flipping back to
     * step 0 and stops an arriving OTP from sending a second verify request.
     */
    boolean isRequestSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.phone_edit_activity);

        settings.setIsUserPhoneChanged(true);
        Log.d(TAG, "onCreate: "+mUserManager.getUser().getName());

        phoneText.setRawInputType(InputType.TYPE_CLASS_PHONE);
        codeText.setRawInputType(InputType.TYPE_CLASS_PHONE);

        // The field is prefilled with "+" and the cursor is placed after it, so typing starts
        // after the prefix. Both requests later strip every "+" before sending.
        phoneText.setText("+");
        phoneText.setSelection(1);
        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The register button follows the number's validity only while the number step is
                // shown, so edits made while on the code step do not change it.
                if (s != null && viewFlipper.getDisplayedChild() == 0) {
                    fabPhoneRegister.setEnabled(Validator.isValidPhone(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fabSmsCheck.setEnabled(false);

        codeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (viewFlipper.getDisplayedChild() == 1) {
                        // The check button is enabled only when the trimmed code is exactly 4
                        // characters. For example, " 1234 " enables it and "123" does not. Any
                        // edit also clears the previous server error.
                        fabSmsCheck.setEnabled(s.toString().trim().length() == 4);
                    }
                }
                smsCodeError.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A value of -1 means no countdown was saved. Otherwise the remaining time is computed
        // from the saved end time, and more than one second must be left to resume on the code
        // step. For example, an end 5000 ms away resumes there, while one 800 ms away stays on the
        // number step.
        long end = settings.getPhoneEditCountdownEndTime();

        if (end != -1) {
            timeLeft = end - System.currentTimeMillis();

            if (timeLeft > 1000) {
                refreshCountDownText();

                viewFlipper.setDisplayedChild(1);
                codeText.requestFocus();
                startCountdown();
            }
        }

        // The screen is reported only when the activity opens on the number step, that is, when no
        // countdown was resumed.
        if (viewFlipper.getDisplayedChild() == 0) {
            sendScreenToGA("Phone edit");
        }

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        validateButton();
        startListeningSms();

        // The receiver is registered on the application context, so onDestroy has to unregister it
        // from that same context. Its OTP results come back through onOTPReceived.
        googleSmsBroadcastReceiver.initOtpListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getApplicationContext().registerReceiver(googleSmsBroadcastReceiver, intentFilter);

        // Builds the label from the terms text, a space, and a link that spans the whole
        // user-agreement string and opens WebActivity.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.terms)).append(" ");

        SpannableString underlineString = new SpannableString(getString(R.string.user_agreement_link));
        underlineString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PhoneEditActivity.this, WebActivity.class);
                intent.putExtra("TITLE", getString(R.string.user_agreement));
                intent.putExtra("TYPE", 1307);
                intent.putExtra("alias", "user_agreement");
                startActivity(intent);
            }
        }, 0, underlineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append((underlineString));
        userAgreement.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it the link text
        // is not clickable.
        userAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Acts only on the number step: it enables the register button by validity and shows it.
     */
    private void validateButton() {
        if (viewFlipper.getDisplayedChild() == 0) {
            fabPhoneRegister.setEnabled(Validator.isValidPhone(phoneText.getText().toString()));
            fabPhoneRegister.show();
        }
    }

    /**
     * Switches the screen to the code step and starts a timer for timeLeft milliseconds that ticks
     * once a second. Callers set timeLeft first.
     */
    private void startCountdown() {
        fabPhoneRegister.hide();
        fabSmsCheck.show();
        refreshCountDownText();

        viewFlipper.setDisplayedChild(1);

        timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                refreshCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeft = 0;
                // If the time runs out while a verify request is running, the screen stays on the
                // code step so the response can be handled there.
                if (!isRequestSending) {
                    viewFlipper.setDisplayedChild(0);
                    phoneText.requestFocus();
                }
            }
        }.start();
    }

    /**
     * Turns timeLeft into minutes and seconds for the registerFinish format string. For example,
     * 125400 ms gives 125 s, which is 2 minutes and 5 seconds.
     */
    private void refreshCountDownText() {
        long totalSeconds = timeLeft / 1000;

        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        textViewTimer.setText(getString(R.string.registerFinish, minutes, seconds));
    }

    @OnClick(R.id.fabPhoneRegister)
    void onEditContinueClick() {
        // The number is checked again on click, and an alert is shown instead of sending an
        // invalid number.
        if (Validator.isValidPhone(phoneText.getText().toString())) {
            updatePhone();
        } else {
            showAlert(getString(R.string.wrongPhoneNumber));
        }
    }

    @OnClick(R.id.fabSmsCheck)
    void onEditFinishClick() {
        // The click accepts any non-empty code according to Validator. The 4-character rule only
        // controls whether the button is enabled. Auto-submit from an OTP also comes through here.
        if (Validator.isNotEmpty(codeText.getText().toString())) {
            verifyCode();
        } else {
            showAlert(getString(R.string.emptySMSCode));
        }
    }

    private void verifyCode() {
        final String code = codeText.getText().toString();
        final String phone = phoneText.getText().toString();
        // Set before the call so that onFinish and onOTPReceived see a request in flight. Each
        // callback branch sets it back to false.
        isRequestSending = true;
        showLoading(true);
        showProgress();
        // Removes every "+" and space before sending. For example, "+7 701 123" becomes "7701123".
        String phoneNumber = phone.replaceAll("\\+", "").replaceAll(" ", "");
        getUserManager().verifyPhoneUpdate(phoneNumber, code, new Callback<PhoneUpdateVerifyResult>() {
            @Override
            public void onResponse(Call<PhoneUpdateVerifyResult> call, Response<PhoneUpdateVerifyResult> response) {
                hideProgress();
                showLoading(false);

                if (response.isSuccessful()) {
                    PhoneUpdateVerifyResult result = response.body();
                    User rUser = mUserManager.getUser();
                    // The phone is saved as typed, still with its "+" and spaces, and only when
                    // both the cached user and the response body are non-null.
                    if (rUser != null && result != null) {
                        rUser.setPhone(phone);
                        mUserManager.save(rUser);
                    }
                    isRequestSending = false;
                    // Restarts the app and finishes this screen after a successful change. The
                    // request is logged after finish is called.
                    Logout.INSTANCE.restartApp(getApplicationContext());
                    finish();
                    Gson gson = new Gson();
                    mLogManager.processLogs(
                            response.raw().request().url().toString(),
                            String.valueOf(response.code()),
                            gson.toJson(response.body()),
                            response.raw().request().body());
                } else {
                    isRequestSending = false;
                    try {
                        // Expects an error body shaped like {"error":{"message":...}} and shows
                        // the message under the code field. Any read or parse failure falls back
                        // to the generic loading error.
                        String errorBody = response.errorBody().string();

                        JSONObject error = new JSONObject(errorBody);
                        errorBody = error.getJSONObject("error").getString("message");
                        smsCodeError.setText(errorBody);

                    } catch (Exception e) {
                        e.printStackTrace();
                        processError(new JsonResultException(getString(R.string.error_on_loading)));
                    }
                    Gson gson = new Gson();
                    try {
                        mLogManager.processLogs(
                                response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(response.errorBody().string()),
                                response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PhoneUpdateVerifyResult> call, Throwable t) {
                hideProgress();
                showLoading(false);

                processError(t);
                // On a network failure the flag is cleared, so a later OTP or click can send
                // another request.
                isRequestSending = false;
            }
        });
    }

    /**
     * Sends the new number so the server can send a confirmation code. It moves to the code step
     * only on a successful response.
     */
    private void updatePhone() {
        final String phone = phoneText.getText().toString();
        showLoading(true);
        String phoneNumber = phone.replaceAll("\\+", "").replaceAll(" ", "");
        showProgress();
        getUserManager().updatePhone(phoneNumber, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                showLoading(false);
                if (!response.isSuccessful()) {
                    try {
                        String errorBody = response.errorBody().string();

                        JSONObject error = new JSONObject(errorBody);
                        errorBody = error.getJSONObject("error").getString("message");
                        // The server message is shown in an alert, and the screen stays on the
                        // number step.
                        showAlert(errorBody);

                    } catch (Exception e) {
                        e.printStackTrace();
                        processError(new JsonResultException(getString(R.string.error_on_loading)));
                    }
                    Gson gson = new Gson();
                    try {
                        mLogManager.processLogs(
                                response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(response.errorBody().string()),
                                response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    targetPhoneText.setText(phone);
                    viewFlipper.setDisplayedChild(1);
                    sendScreenToGA("Confirm phone");
                    codeText.requestFocus();
                    // 180 * 1000 is 180000 ms, so the timer first shows 3 minutes and 0 seconds.
                    timeLeft = 180 * 1000;
                    startCountdown();
                    Gson gson = new Gson();
                    mLogManager.processLogs(
                            response.raw().request().url().toString(),
                            String.valueOf(response.code()),
                            gson.toJson(response.body()),
                            response.raw().request().body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                processError(t);
                showLoading(false);
                // After a failure the register button is re-enabled according to the current
                // number.
                validateButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and cancels any running countdown, so
        // its callbacks stop once the activity is gone.
        getApplicationContext().unregisterReceiver(googleSmsBroadcastReceiver);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onHomeClick() {
        // From the code step, Home cancels the countdown and goes back to the number step instead
        // of leaving the screen. From the number step, the base behaviour applies.
        if (viewFlipper.getDisplayedChild() == 1) {
            if (timer != null) {
                timer.cancel();
            }
            viewFlipper.setDisplayedChild(0);
            phoneText.requestFocus();
        } else {
            super.onHomeClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is sent through the same step-aware handling as Home.
        onHomeClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public int getActionBarTitle() {
        return R.string.change_number;
    }

    @Override
    public void onOTPReceived(@NotNull String otp) {
        // The OTP is used only on the code step. setText runs the code watcher, which enables the
        // check button when the code has 4 characters. Submission is skipped while a verify
        // request is in flight.
        if (otp != null) {
            if (viewFlipper.getDisplayedChild() == 1) {
                codeText.setText(otp);
                if (!isRequestSending) {
                    onEditFinishClick();
                }
            }
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Disables both inputs while a request runs. When loading ends, the register button is shown
     * whichever step is visible.
     */
    private void showLoading(boolean state) {
        phoneText.setEnabled(!state);
        codeText.setEnabled(!state);
        if (state) {
            fabPhoneRegister.hide();
        } else {
            fabPhoneRegister.show();
        }
    }

    /**
     * Starts the SMS Retriever. Matching messages arrive as SMS_RETRIEVED_ACTION broadcasts, which
     * the receiver registered in onCreate catches.
     */
    private void startListeningSms() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        // Listen for success/failure of the start Task
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
            }
        });
    }
}
