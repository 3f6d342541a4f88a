/*
 * Sends a free-text support message from the user through the user manager and confirms that it
 * was received. The submit button stays disabled until the input holds a non-blank character. A
 * tap shows a progress indicator. The callback then hides it, logs the exchange, clears the input
 * and shows a dialog whose OK button closes the screen. A failed call goes to the shared error
 * handling instead.
 */
package com.zenvinia.mytaxi.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;


import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.JsonResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SupportCenterActivity";

    @BindView(R.id.commentInput)
    EditText commentInput;

    @BindView(R.id.button_submit)
    View buttonSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.support_center_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getActionBarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button starts disabled because the input begins empty and the watcher below reacts
        // only to later edits.
        buttonSubmit.setEnabled(false);

        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only whitespace keeps the button off; for example, "  " trims to an
                // empty string.
                buttonSubmit.setEnabled(!s.toString().trim().isEmpty());
            }
        });

    }

    @OnClick(R.id.button_submit)
    void submit() {
        Log.d(TAG, "onResponse: is called ");
        showProgress(getString(R.string.sending));
        getUserManager().feedback(commentInput.getText().toString(), new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                Gson gson = new Gson();
                // Both branches pass the request URL, the HTTP code and the request body to the
                // log manager. An error status logs the text of the error body instead of the
                // parsed body, and logs nothing when there is no error body.
                if (response.isSuccessful()) {
                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()),
                            gson.toJson(response.body()), response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()),
                                    gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Any response, including an error status, counts as received: the input is
                // cleared and the confirmation dialog is shown.
                commentInput.setText("");
                hideProgress();
                // No dialog is built once the activity is already finishing.
                if (!isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SupportCenterActivity.this);
                    builder.setMessage(R.string.support_message_received);
                    builder.setPositiveButton(R.string.ok, (dialog, id) -> finish());
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                // Unlike a response, a failure leaves the typed text in place, so the user can
                // send it again.
                hideProgress();
                processError(t);
                Log.d(TAG, "onResponse: failure");
            }
        });
    }

    @Override
    public int getActionBarTitle() {
        return R.string.settings;
    }
}
