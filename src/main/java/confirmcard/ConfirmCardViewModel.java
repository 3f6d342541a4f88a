package confirmcard;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.m0_2;

import confirmcard2.ConfirmCardStore;

import app.core.callback.l_2;


public final class ConfirmCardViewModel extends m0_2 {
    public ConfirmCardViewModel(ConfirmCardStore store, ConfirmCardNavigation navigation) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.store = store;
        this.navigation = navigation;
    }

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public l_2<? super Boolean, oi.d_2> onCompleted;
    public final ConfirmCardStore store;
    public final ConfirmCardNavigation navigation;

    @Override
    public void c() {
        store.d();
    }
}
