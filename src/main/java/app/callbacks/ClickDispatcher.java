/*
 * Routes a view click to one of fourteen branches, chosen by the kind code passed in at
 * construction together with the object that branch acts on. Each branch casts target to the type
 * it expects, so a kind paired with an object of another type fails with ClassCastException on
 * click. Most branches dismiss a dialog, navigate up or send an event to a view's dispatch method.
 * The corporate form branch validates its fields and sends a registration request, and the address
 * search branch logs analytics before handing a result back. Any kind outside 0 to 12 takes the
 * promo code branch.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog;
import com.zenvinia.mytaxi.activity.corporate.CorporateRequestFormFragment;
import com.zenvinia.mytaxi.modal.OrderCreateErrorDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import analytics.Analytics;
import app.order.points.PointsAdapter;
import app.dialogs.ActionDialog;
import app.util3.ClickCallback;
import app.confirmation.OtpEvent;
import app.payment.addcard.AddCardAction;
import corporate.employee.FragmentEditEmoloyeeBottomSheetBinding;
import uz.mytaxi.core.util.view.ViewKt;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import api.repository.SettingsApiHolder;
import confirmcard2.ConfirmCardIntent;
import corporate.employee.EditEmployeeBottomSheet;
import listeners.PositiveButtonListener;

import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl;
import uz.mytaxi.feature.customer_care.ui.HelpFragment;
import uz.mytaxi.feature.payment.add_card.presentation.AddCardViewImpl;
import uz.mytaxi.feature.payment.confirm_card.presentation.ConfirmCardViewImpl;
import uz.mytaxi.feature.promocode.ui.AddPromocodeFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 12 each have their own case, and every other value,
     * negative ones included, reaches default.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its required type depends on kind, and null is only
     * caught when the click arrives.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommentBottomSheetDialog target = (CommentBottomSheetDialog) this.target;
                CommentBottomSheetDialog.Companion companion = CommentBottomSheetDialog.Companion;
                // Kotlin's parameter check, so a null target fails here on click rather than at
                // construction.
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.dismiss();
                return;
            }
            case 1: {
                TipDialogFragment fragment = (TipDialogFragment) this.target;
                int defaultIndex = TipDialogFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboard();
                fragment.dismiss();
                return;
            }
            case 2: {
                PointsAdapter adapter = (PointsAdapter) this.target;
                int initialState = PointsAdapter.PointViewHolder.$stable;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> addPointCallback = adapter.addPointCallback;
                // With no callback set on the adapter, the click does nothing.
                if (addPointCallback != null) {
                    addPointCallback.invoke();
                    return;
                }
                return;
            }
            case 3: {
                CorporateRequestFormFragment fragment = (CorporateRequestFormFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String companyName = fragment.getViewBinding().corporateName.getText().toString();
                String rawPhone = fragment.getViewBinding().corporatePhoneNumber.getText().toString();
                // Every plus sign and then every space is removed, so "+998 90 123" becomes
                // "99890123"; other separators such as dashes stay.
                String withoutPlus = new Regex("\\+").replace(rawPhone, "");
                String phone = new Regex(" ").replace(withoutPlus, "");
                String contactName = fragment.getViewBinding().corporateContactName.getText().toString();
                // Set together below: emptyField is non-null exactly when isValid stays false,
                // which lets the hint lookup use it without a null check.
                boolean isValid = false;
                TextView emptyField = null;
                // Fields are checked in form order, and only the first blank one is reported. A
                // value of only whitespace counts as blank because it is trimmed first; a phone of
                // only the mask's 998 prefix counts as blank too.
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) companyName).toString(), "")) {
                    emptyField = fragment.getViewBinding().corporateName;
                } else if (Intrinsics.areEqual(StringsKt.trim((CharSequence) phone).toString(), "") || Intrinsics.areEqual(phone, "998")) {
                    emptyField = fragment.getViewBinding().corporatePhoneNumber;
                } else if (Intrinsics.areEqual(StringsKt.trim((CharSequence) contactName).toString(), "")) {
                    emptyField = fragment.getViewBinding().corporateContactName;
                } else {
                    isValid = true;
                }
                if (!isValid) {
                    // The message joins a fixed prompt with the blank field's hint, so each
                    // input's hint also serves as its name in the alert.
                    String hint = emptyField.getHint().toString();
                    new AlertDialog.Builder(fragment.requireContext()).setCancelable(true).setMessage(fragment.getString(R.string.please_fill_the_fileld) + " " + hint).setTitle(R.string.attention_dialog_title).setPositiveButton(R.string.ok, new PositiveButtonListener()).show();
                    // Focus moves to the first blank field after the alert is shown.
                    emptyField.requestFocus();
                }
                if (isValid) {
                    fragment.setFormEnabled(true);
                    SettingsApiHolder settingsApi = fragment.getAppSettings();
                    CorporateRequestFormFragment.SendRegistrationCallback callback = new CorporateRequestFormFragment.SendRegistrationCallback(fragment);
                    settingsApi.getClass();
                    Intrinsics.checkNotNullParameter(contactName, "contactName");
                    // The names go into the body as typed and untrimmed, while the phone goes in
                    // with pluses and spaces already removed.
                    JsonObject json = new JsonObject();
                    json.addProperty("company_name", companyName);
                    json.addProperty("phone", phone);
                    json.addProperty("name", contactName);
                    // The user id from settings is passed as the token argument of the request.
                    String token = settingsApi.userSettings.getUserId();
                    // The request runs asynchronously, and the SendRegistrationCallback built
                    // above receives its outcome.
                    settingsApi.otherApi.registerCorpClient(token, json).enqueue(callback);
                    return;
                }
                return;
            }
            case 4: {
                ActionDialog dialog = (ActionDialog) this.target;
                int defaultValue = ActionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 5: {
                OrderCreateErrorDialog dialog = (OrderCreateErrorDialog) this.target;
                int defaultResult = OrderCreateErrorDialog.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ClickCallback clickCallback = dialog.getViewModel();
                // When getViewModel returns null, nothing happens and the dialog stays open.
                if (clickCallback != null) {
                    ((kotlin.jvm.functions.Function0) clickCallback.action).invoke();
                    // The dialog closes only after the action has run.
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 6: {
                SearchAddressBottomSheet sheet = (SearchAddressBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Both entries go into the sheet's shared params map before logEvent, so the
                // logged address_search event carries them.
                sheet.analyticsParams.put("description", "user_click_set_on_map");
                sheet.analyticsParams.put("status", "failure");
                FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
                Analytics.logEvent(sheet.analyticsParams, "address_search");
                // Inclusive pop removes the search sheet itself from the back stack, not only the
                // screens above it.
                androidx.navigation.fragment.NavHostFragment.findNavController(sheet).popBackStack(R.id.searchAddressBottomSheet, true);
                // Class.toString gives "class " followed by the full class name, and that exact
                // string is the request key the listening screen must use.
                String className = SearchAddressBottomSheet.class.toString();
                Intrinsics.checkNotNullExpressionValue(className, "this::class.java.toString()");
                FragmentKt.setFragmentResult(sheet, className, BundleKt.bundleOf(new Pair<>("select_by_map_click", "map_click")));
                return;
            }
            case 7: {
                ConfirmationViewImpl confirmationView = (ConfirmationViewImpl) this.target;
                Intrinsics.checkNotNullParameter(confirmationView, "this$0");
                confirmationView.dispatch(OtpEvent.Confirm.INSTANCE);
                return;
            }
            case 8: {
                ActionDialog dialog = (ActionDialog) this.target;
                int defaultValue = ActionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((kotlin.jvm.functions.Function0) ((ClickCallback) dialog.callback).action).invoke();
                // Unlike kind 4, which only dismisses, this branch runs the dialog's callback
                // action first and then dismisses.
                dialog.dismiss();
                return;
            }
            case 9: {
                EditEmployeeBottomSheet sheet = (EditEmployeeBottomSheet) this.target;
                int defaultValue = EditEmployeeBottomSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // The sheet is dismissed before the keyboard is hidden through the amount field;
                // if binding was never set, the uninitialized property exception is thrown after
                // the dismiss.
                sheet.dismiss();
                FragmentEditEmoloyeeBottomSheetBinding paymentOptionsBinding = sheet.binding;
                if (paymentOptionsBinding != null) {
                    EditText amountInput = paymentOptionsBinding.edtAmount;
                    Intrinsics.checkNotNullExpressionValue(amountInput, "binding.edtAmount");
                    ViewKt.hideKeyboard(amountInput);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 10: {
                HelpFragment fragment = (HelpFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // navigateUp leaves the help screen for its parent destination in the navigation
                // graph.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 11: {
                AddCardViewImpl addCardView = (AddCardViewImpl) this.target;
                Intrinsics.checkNotNullParameter(addCardView, "this$0");
                addCardView.dispatch(AddCardAction.ConfirmClicked.instance);
                return;
            }
            case 12: {
                ConfirmCardViewImpl confirmCardView = (ConfirmCardViewImpl) this.target;
                Intrinsics.checkNotNullParameter(confirmCardView, "this$0");
                confirmCardView.dispatch(ConfirmCardIntent.BackClicked.INSTANCE);
                return;
            }
            default: {
                AddPromocodeFragment fragment = (AddPromocodeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView active = fragment.getViewBinding().edittextPromocode;
                // TextView.setTextSize(float) takes scaled pixels, so the field returns to 38 sp
                // as it is cleared.
                active.setTextSize(38.0f);
                active.setText("");
                return;
            }
        }
    }
}
