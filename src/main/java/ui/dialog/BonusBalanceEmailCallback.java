/*
 * Retrofit callback for a request tied to a BonusBalanceFormFragment. Both outcomes first dismiss
 * the fragment's loading dialog if one is present. On failure it shows the throwable's localized
 * message in an alert with an OK button. On a response it sets the email on the fragment's user
 * only if the HTTP call succeeded, saves the user either way, and shows a success alert. That
 * alert's OK button uses DialogClickListener type 0.
 */
package ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;

import app.dialogs.LoadingDialogFragment;


import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceFormFragment;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class BonusBalanceEmailCallback implements Callback<JsonResult> {
    public final String email;
    public final BonusBalanceFormFragment fragment;

    /**
     * Only the fragment and the email are kept; the last two arguments are ignored.
     */
    public BonusBalanceEmailCallback(BonusBalanceFormFragment bonusBalanceFormFragment, String email, String unusedValue, String unusedExtra) {
        this.fragment = bonusBalanceFormFragment;
        this.email = email;
    }

    @Override // http.Callback
    public void onFailure(Call<JsonResult> call, Throwable e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        LoadingDialogFragment dialog = this.fragment.getLoadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (e instanceof JsonResultException) {
            JsonResultException jsonResultException = (JsonResultException) e;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        builder.setMessage(e.getLocalizedMessage());
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override // http.Callback
    public void onResponse(Call<JsonResult> call, Response<JsonResult> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        LoadingDialogFragment dialog = this.fragment.getLoadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Retrofit's isSuccessful checks only for a 2xx status code; the body is not inspected.
        if (apiResponse.isSuccessful()) {
            this.fragment.getUser().setEmail(this.email);
        }
        // The save runs even after a non-2xx response, in which case the user is saved without the
        // new email.
        this.fragment.getUserManager().saveUser(this.fragment.getUser());
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        builder.setTitle(R.string.cashback_success_title);
        builder.setMessage(R.string.cashback_success_message);
        // Type 0 makes the OK click post an update_request result and pop the navigation back
        // stack twice.
        builder.setPositiveButton(R.string.ok, new DialogClickListener(0, this.fragment));
        builder.create().show();
    }
}
