/*
 * Keeps the edit-card store and the navigation actions for the screen's lifetime, both checked for
 * null in the constructor. onLoadingChanged is a mutable Boolean callback that stays null until
 * something assigns it.
 */
package feature.payment.ui;

import androidx.lifecycle.ViewModel;

import app.cardedit.EditCardStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditCardViewModel extends ViewModel {
    public Function1<? super Boolean, Unit> onLoadingChanged;
    public final PaymentCardActions navigator;
    public final EditCardStore store;

    public EditCardViewModel(EditCardStore editCardStore, PaymentCardActions paymentCardActions) {
        Intrinsics.checkNotNullParameter(editCardStore, "store");
        Intrinsics.checkNotNullParameter(paymentCardActions, "navigator");
        this.store = editCardStore;
        this.navigator = paymentCardActions;
    }
}
