/*
 * Applies a saved contact picked in the dialog. It copies the contact's name and phone into the
 * two input fields, then publishes a new contact entity to either the sender or the receiver
 * LiveData of the shared order view model, chosen by the dialog's sender mode. Finally it closes
 * the dialog if it is still attached. The phone stored in the published entity is read back from
 * the second input field rather than taken from the picked contact.
 */
package app.callbacks;

import android.app.Dialog;
import androidx.lifecycle.MutableLiveData;

import app.binding.SearchBarBinding;
import app.entity.SavedContactEntity;
import app.ui.SavedContactListener;

import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SenderSelectionListener implements SavedContactListener {
    public final ChooseSenderBottomSheetDialog dialog;

    public SenderSelectionListener(ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog) {
        this.dialog = chooseSenderBottomSheetDialog;
    }

    @Override
    public final void onContactSelected(SavedContactEntity savedContactEntity) {
        MutableLiveData<SavedContactEntity> mutableLiveData;
        ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog = this.dialog;
        SearchBarBinding searchBarBinding = chooseSenderBottomSheetDialog.binding;
        String senderName = null;
        // binding is a late-initialized property; reaching here before it is set throws an
        // uninitialized-property exception instead of a NullPointerException.
        if (searchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchBarBinding.inputOne.setText(savedContactEntity.senderName);
        ChooseSenderBottomSheetDialog phoneDialog = this.dialog;
        SearchBarBinding phoneBinding = phoneDialog.binding;
        if (phoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        phoneBinding.inputTwo.setText(savedContactEntity.senderPhoneNumber);
        ChooseSenderBottomSheetDialog ownerDialog = this.dialog;
        boolean isSender = ownerDialog.isSenderMode();
        OrderSharedViewModel orderSharedViewModel = ownerDialog.getOrderSharedViewModel();
        if (isSender) {
            mutableLiveData = orderSharedViewModel.senderDetails;
            senderName = savedContactEntity.senderName;
            SearchBarBinding currentBinding = this.dialog.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The phone is read from inputTwo after the setText above, so it normally equals the
            // picked contact's number; the entity passed in is replaced by this new one, not
            // published itself.
            savedContactEntity = new SavedContactEntity(8, senderName, currentBinding.inputTwo.getText().toString());
        } else {
            mutableLiveData = orderSharedViewModel.receiverDetails;
            senderName = savedContactEntity.senderName;
            SearchBarBinding currentBinding = this.dialog.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            savedContactEntity = new SavedContactEntity(8, senderName, currentBinding.inputTwo.getText().toString());
        }
        // setValue must run on the main thread; observers of whichever LiveData was chosen receive
        // the rebuilt entity.
        mutableLiveData.setValue(savedContactEntity);
        // getDialog() is null when the dialog is not showing. In that case the dismissal is skipped
        // and only the data update takes effect.
        Dialog dialog = this.dialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
