/*
 * Retrofit callback that publishes the bonus balance to bonusBalanceLiveData. With a body and a
 * success code it posts the balance when the bonus is available and 0 when it is not. A missing
 * body, an error code or a failure posts nothing.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.model.BonusBalanceResponse;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

public final class BonusBalanceCallback implements retrofit2.Callback<BonusBalanceResponse> {

    public final CreateOrderViewModel viewModel;

    public BonusBalanceCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures leave the balance unchanged.
     */
    @Override
    public final void onFailure(retrofit2.Call<BonusBalanceResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(retrofit2.Call<BonusBalanceResponse> call, retrofit2.Response<BonusBalanceResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BonusBalanceResponse body = response.body();
        // The body is checked before the success code, so an empty body skips everything,
        // including the logManager dereference.
        if (body != null) {
            CreateOrderViewModel createOrderViewModel = this.viewModel;
            createOrderViewModel.logManager.getClass();
            if (response.isSuccessful()) {
                if (body.isAvailable()) {
                    androidx.lifecycle.MutableLiveData<Integer> mutableLiveData = createOrderViewModel.bonusBalanceLiveData;
                    // The default 0 covers an available bonus whose balance is null; a balance of
                    // 1500 posts 1500.
                    Integer num = 0;
                    if (body.getBalance() != null) {
                        num = body.getBalance();
                        // getBalance is read a second time, and checkNotNull throws if that second
                        // read returns null.
                        Intrinsics.checkNotNull(num);
                    }
                    mutableLiveData.setValue(num);
                } else {
                    // An unavailable bonus posts 0, whatever balance the body carries.
                    createOrderViewModel.bonusBalanceLiveData.setValue(0);
                }
            }
        }
    }
}
