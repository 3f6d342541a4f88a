/*
 * Routes clicks for many screens through one View.OnClickListener. The constructor stores a kind
 * number and a target object. onClick switches on kind, casts target to that kind's screen type
 * and runs that screen's action. Kinds 0 to 13 each have their own branch, and any other value
 * falls to the ActionConfirmDialog branch. The caller must pair each kind with a target of the
 * matching type, or the cast throws ClassCastException. The branches dismiss dialogs, run
 * callbacks stored on the target, navigate, or hand input to a view model.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.application.di.AppModuleKtKt;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.di.OrderHistoryModuleKt;
import com.zenvinia.mytaxi.navigationFragments.di.PaymentModuleKt;
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.FragmentVerifyUpdatePhoneNumber;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.ChangeAddressFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.register.fragment.HostSettingsFragment;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Pair;

import app.address.DeleteAddressBottomSheet;
import kotlin.jvm.functions.Function0;
import com.zenvinia.mytaxi.dialog.AlertDialogFragment;
import app.dialogs.SurgedTariffFragment;
import app.tariff.ui.TariffsDialog;
import app.ui.sheets.NoAvailableCarsDialog;
import app.util3.ClickCallback;
import app.registration.RegisterEvent;
import preferences.AppPreferences;
import analytics.Analytics;
import kotlin.text.StringsKt;
import androidx.core.os.BundleKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import confirm.DeleteConfirmDialog;
import prompt.ActionConfirmDialog;
import uz.mytaxi.core.network.di.CoreNetwork;
import uz.mytaxi.feature.auth.enter_phone.presentation.PhoneNumberViewImpl;
import uz.mytaxi.feature.customer_care.ui.ChatFragment;
import uz.mytaxi.feature.promocode.ui.AddPromocodeFragment;
import uz.mytaxi.feature.promocode.viewmodel.AddPromoCodeViewModel;
import uz.mytaxi.shared.di.Shared;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; CardsDialogFragment passes 0.
     */
    public final int kind;
    /**
     * Every branch calls checkNotNullParameter on the cast target, so a null target fails there.
     */
    public final Object target;

    public ClickDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Closes the card list without touching selectedCard, so observers receive nothing
                // on this path.
                CardsDialogFragment owner = (CardsDialogFragment) target;
                int flags = CardsDialogFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                return;

            case 1:
                SurgedTariffFragment owner2 = (SurgedTariffFragment) target;
                int flags_1 = SurgedTariffFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                // getDialog returns null when no dialog exists, and then only the callback runs.
                // The dialog is dismissed before onPositiveClick, and a null onPositiveClick means
                // the click only dismisses.
                Dialog dialog = owner2.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                Function0<Unit> callback = owner2.onPositiveClick;
                if (callback != null) {
                    callback.invoke();
                }
                return;

            case 2:
                TariffsDialog owner3 = (TariffsDialog) target;
                int flags_3 = TariffsDialog.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                // Only the dialog closes; no callback is involved.
                Dialog dialog2 = owner3.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;

            case 3:
                NoAvailableCarsDialog owner4 = (NoAvailableCarsDialog) target;
                int flags_2 = app.ui.sheets.NoAvailableCarsDialog.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                // The yes callback runs before dismiss. With no callback, only dismiss runs.
                ClickCallback cb = owner4.onYesClick;
                if (cb != null) {
                    ((Function0) cb.action).invoke();
                }
                owner4.dismiss();
                return;

            case 4:
                FragmentVerifyUpdatePhoneNumber owner5 = (FragmentVerifyUpdatePhoneNumber) target;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                // When online, verifyCode runs and nothing else happens. When offline, an
                // AlertDialogFragment with ID 0 and TYPE 201 is shown instead, under a tag that
                // ends with the same ID.
                if (ExtensionsKt.isNetworkConnected(owner5.requireActivity())) {
                    owner5.verifyCode();
                    return;
                } else {
                    FragmentManager fragmentManager = owner5.getParentFragmentManager();
                    String string = owner5.getString(R.string.no_connection);
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    Bundle bundle = new Bundle();
                    // The bundle is attached before its entries are put. The fragment holds this
                    // same Bundle object, so the entries still reach it.
                    alertDialogFragment.setArguments(bundle);
                    bundle.putInt("ID", 0);
                    bundle.putInt("TYPE", 201);
                    // The bundle is new, so MESSAGE is always absent here and always receives the
                    // no_connection text.
                    if (bundle.get("MESSAGE") == null) {
                        bundle.putString("MESSAGE", string);
                    }
                    alertDialogFragment.show(fragmentManager, "ALERT_DIALOG_FRAGMENT_0");
                    return;
                }

            case 5:
                MainActivity owner6 = (MainActivity) target;
                int noValue = MainActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(owner6, "this$0");
                // Hands the activity's NavController and the profile action id to
                // navigateIfNotCurrent.
                ExtensionsKt.navigateIfNotCurrent(owner6.getNavController(), R.id.action_createOrder_to_profileFragment);
                return;

            case 6:
                AddressSearchBottomSheet owner7 = (AddressSearchBottomSheet) target;
                Intrinsics.checkNotNullParameter(owner7, "this$0");
                // Both keys are written into the target's own map, so they stay in analyticsParams
                // for any later event logged from it.
                owner7.analyticsParams.put("description", "user_click_clear_point_text_field");
                owner7.analyticsParams.put("status", "failure");
                Analytics.logEvent(owner7.analyticsParams, "address_search");
                owner7.getBinding().addressInput.getText().clear();
                // Without a position argument or a point list, the click only clears the text.
                // Example: position 1 with points [A, B, C] leaves [A, C]. getInt returns an int,
                // so remove works by index, and the index must be inside the list.
                if (owner7.requireArguments().containsKey("position")
                    && owner7.getViewModel().addressPoints.getValue() != null
                ) {
                    Object value = owner7.getViewModel().addressPoints.getValue();
                    Intrinsics.checkNotNull(value);
                    ArrayList list = (ArrayList)value;
                    list.remove(owner7.requireArguments().getInt("position"));
                    // The same list object is set back; setValue still notifies observers of the
                    // removal.
                    owner7.getViewModel().addressPoints.setValue(list);
                }
                return;

            case 7:
                ChangeAddressFragment owner8 = (ChangeAddressFragment) target;
                Intrinsics.checkNotNullParameter(owner8, "this$0");
                NavController navController = NavHostFragment.findNavController(owner8);
                // Both pairs go into one Bundle that is passed with the toAddressSearchFromEdit
                // action.
                ExtensionsKt.navigateToWithArgsIfNotCurrent(
                    navController,
                    R.id.toAddressSearchFromEdit,
                    BundleKt.bundleOf(
                        new Pair("addressType", "by"),
                        new Pair("to_add", true)
                    )
                );
                return;

            case 8:
                DeleteAddressBottomSheet owner9 = (DeleteAddressBottomSheet) target;
                Function0<Unit> onDelete = DeleteAddressBottomSheet.onDelete;
                Intrinsics.checkNotNullParameter(owner9, "this$0");
                // onDelete is static, so every DeleteAddressBottomSheet shares it, and it runs
                // before dismiss. When it was never set, the helper throws
                // UninitializedPropertyAccessException and the sheet stays open, so the throw null
                // after it is never reached.
                if (DeleteAddressBottomSheet.onDelete != null) {
                    DeleteAddressBottomSheet.onDelete.invoke();
                    owner9.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onDelete");
                    throw null;
                }

            case 9:
                HostSettingsFragment owner10 = (HostSettingsFragment) target;
                Intrinsics.checkNotNullParameter(owner10, "this$0");
                AppPreferences preferences = owner10.getSettingsStore();
                // The base URL of the tapped server button (the test one is the endpoint that
                // AppPreferences.isTestEnvironment knows) is written first. Both module calls below
                // then receive the same five modules in the same order, and navigation happens last.
                preferences.setEnvironmentEndpoint(
                    view.getId() == R.id.test ? "https://apitest.service.example/" : "https://api.rides.example/"
                );
                // Any button other than R.id.test writes the second endpoint.
                org.koin.core.Koin koin = ComponentCallbackExtKt.getKoin(owner10);
                koin.unloadModules(
                    CollectionsKt.listOf(
                        Shared.INSTANCE.getSharedModule(),
                        CoreNetwork.INSTANCE.getCoreNetworkModule(),
                        AppModuleKtKt.getAppModule(),
                        OrderHistoryModuleKt.getOrderHistoryModule(),
                        PaymentModuleKt.getPaymentModule()
                    )
                );
                // The true argument is Koin's allowOverride flag, so the reloaded definitions may
                // replace ones still registered.
                ComponentCallbackExtKt.getKoin(owner10).loadModules(
                    CollectionsKt.listOf(
                        Shared.INSTANCE.getSharedModule(),
                        CoreNetwork.INSTANCE.getCoreNetworkModule(),
                        AppModuleKtKt.getAppModule(),
                        OrderHistoryModuleKt.getOrderHistoryModule(),
                        PaymentModuleKt.getPaymentModule()
                    ),
                    true
                );
                ExtensionsKt.navigateIfNotCurrent(
                    NavHostFragment.findNavController(owner10),
                    R.id.action_hostSettingsFragment_to_chooseLanguageFragment
                );
                return;

            case 10:
                PhoneNumberViewImpl owner11 = (PhoneNumberViewImpl)target;
                Intrinsics.checkNotNullParameter(owner11, "this$0");
                // The click only sends the singleton SubmitClicked event to the view.
                owner11.dispatch(RegisterEvent.SubmitClicked.INSTANCE);
                return;

            case 11:
                DeleteConfirmDialog owner12 = (DeleteConfirmDialog) target;
                int flags_4 = DeleteConfirmDialog.defaultFlags;
                Intrinsics.checkNotNullParameter(owner12, "this$0");
                ClickCallback click = owner12.deleteClickListener;
                // Follows the order of kind 8, but the callback is stored on this dialog instance.
                // Its action is cast to Function0 and invoked, and then the dialog is dismissed.
                // An unset listener throws, and the dialog stays open.
                if (click != null) {
                    ((Function0) click.action).invoke();
                    owner12.dismiss();
                    return;
                } else {
                   Intrinsics.throwUninitializedPropertyAccessException("deleteClickListener");
                    throw null;
                }

            case 12:
                ChatFragment owner13 = (ChatFragment) target;
                Intrinsics.checkNotNullParameter(owner13, "this$0");
                NavController navigate = owner13.navController;
                // Goes back one destination; if navController was never assigned, the helper
                // throws instead.
                if (navigate != null) {
                    navigate.navigateUp();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

            case 13:
                AddPromocodeFragment owner14 = (AddPromocodeFragment) target;
                Intrinsics.checkNotNullParameter(owner14, "this$0");
                CharSequence text = owner14.getViewBinding().edittextPromocode.getText();
                Intrinsics.checkNotNullExpressionValue(text, "viewBinding.edittextPromocode.text");
                // The length is checked before spaces are removed, so text made only of spaces
                // passes and reaches verifyPromocode as an empty string.
                if (text.length() > 0) {
                    AddPromoCodeViewModel viewModel = owner14.getViewModel();
                    // All spaces are removed and the result is lowercased with Locale.ROOT, so the
                    // result does not depend on the device language. For example, "Ab 12 Cd"
                    // becomes "ab12cd".
                    String code = StringsKt.replace(owner14.getViewBinding().edittextPromocode.getText().toString(), " ", "", false);
                    String lowerCase = code.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    viewModel.verifyPromocode(lowerCase);
                    return;
                } else {
                    // For an empty field, only the error text is set and no verification runs.
                    owner14.getViewBinding().textError.setText(owner14.getString(R.string.promocode_field_empty));
                    return;
                }

            default:
                ActionConfirmDialog owner15 = (ActionConfirmDialog) target;
                int flags_5 = ActionConfirmDialog.defaultFlags;
                Intrinsics.checkNotNullParameter(owner15, "this$0");
                // Reached for kind 14 and every other unlisted value. Unlike kind 11, the listener
                // is optional here: a null listener skips the callback, and dismiss always runs.
                ClickCallback click_2 = owner15.clickListener;
                if (click_2 != null) {
                   ((Function0) click_2.action).invoke();
                }
                owner15.dismiss();
                return;
        }
    }
}
