/*
 * Routes a click to one of ten branches, chosen by the kind code passed in together with the
 * object that branch acts on, and each branch casts target to its expected type. Most branches
 * dismiss a sheet, pop navigation or send an event to a view's dispatch method. Kind 6 chooses
 * between opening a contact picker and asking for the contacts permission. Any kind outside 0 to 8
 * reaches the card edit branch.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;

import com.zenvinia.mytaxi.activity.corporate.CorporateRequestFormFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;

import app.dialogs.SurgedTariffFragment;
import app.ui.sheets.NoAvailableCarsDialog;
import app.util3.ClickCallback;
import app.cardedit.EditCardEvent;

import uz.mytaxi.feature.auth.enter_phone.presentation.UserAgreementFragment;
import uz.mytaxi.feature.corporate.ui.employee.ui.AddEmployeeBottomSheetFragment;
import uz.mytaxi.feature.corporate.ui.employee.ui.EmployeeFragment;
import uz.mytaxi.feature.corporate.ui.employee.ui.SearchEmployeeFragment;
import uz.mytaxi.feature.payment.edit_card.presentation.EditCardViewImpl;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * The required type depends on kind; a mismatch fails with ClassCastException on click.
     */
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ReviewCommentDialog target = (ReviewCommentDialog) this.target;
                int defaultFlag = ReviewCommentDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.hideKeyboard();
                target.dismiss();
                return;
            }
            case 1: {
                CorporateRequestFormFragment fragment = (CorporateRequestFormFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // popBackStack removes only the top entry, returning to the previous screen; with
                // nothing to pop it returns false and the screen stays.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 2: {
                SurgedTariffFragment fragment = (SurgedTariffFragment) this.target;
                int defaultValue = SurgedTariffFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no dialog, only the negative callback below runs.
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The callback is optional and runs after the dialog is dismissed.
                kotlin.jvm.functions.Function0<kotlin.Unit> onNegativeClick = fragment.onNegativeClick;
                if (onNegativeClick != null) {
                    onNegativeClick.invoke();
                    return;
                }
                return;
            }
            case 3: {
                NoAvailableCarsDialog dialog = (NoAvailableCarsDialog) this.target;
                int defaultArg = NoAvailableCarsDialog.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ClickCallback clickCallback = dialog.onNoClick;
                if (clickCallback != null) {
                    ((kotlin.jvm.functions.Function0) clickCallback.action).invoke();
                }
                // The dialog closes whether or not onNoClick was set.
                dialog.dismiss();
                return;
            }
            case 4: {
                ((AddDestinationBottomSheet) this.target).dismiss();
                return;
            }
            case 5: {
                UserAgreementFragment fragment = (UserAgreementFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 6: {
                AddEmployeeBottomSheetFragment fragment = (AddEmployeeBottomSheetFragment) this.target;
                int defaultValue = AddEmployeeBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Below API 23 the first clause is false, so the value is 1 and the picker opens;
                // on 23 and up it is 1 with the permission granted and 0 without it, and 0 leads
                // to the request branch.
                int sdkInt = Build.VERSION.SDK_INT;
                // Pick a contact when the permission is not needed or already granted, else ask for it
                if ((sdkInt >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ? 0 : 1) != 0) {
                    // The picker lists phone number rows, so the chosen item is a single number
                    // rather than a whole contact, and the result goes to the fragment's contact
                    // launcher.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    fragment.getContactLauncher().launch(intent);
                    return;
                } else if (sdkInt >= Build.VERSION_CODES.M) {
                    // Requested through the host activity with code 712, so the result reaches the
                    // activity's permission callback rather than the fragment's.
                    fragment.requireActivity().requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 712);
                    return;
                } else {
                    return;
                }
            }
            case 7: {
                EmployeeFragment fragment = (EmployeeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showAddEmployeeBottomSheet();
                return;
            }
            case 8: {
                SearchEmployeeFragment fragment = (SearchEmployeeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding().edtSearch.setText("");
                return;
            }
            default: {
                EditCardViewImpl editCardView = (EditCardViewImpl) this.target;
                Intrinsics.checkNotNullParameter(editCardView, "this$0");
                editCardView.dispatch(EditCardEvent.Load.instance);
                return;
            }
        }
    }
}
