/*
 * Retrofit callback that stores the corporate balance from a successful response in two places:
 * the static Payment.CORPORATE and corporateBalanceLiveData. A successful response without a body
 * writes null to both. Failures and error codes write nothing.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.model.BalanceResult;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;
import uz.mytaxi.core.model.Payment;

public final class CorporateBalanceCallback implements retrofit2.Callback<BalanceResult> {

    public final CreateOrderViewModel viewModel;

    public CorporateBalanceCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures keep the last balance in both places.
     */
    @Override
    public final void onFailure(retrofit2.Call<BalanceResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(retrofit2.Call<BalanceResult> call, retrofit2.Response<BalanceResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.viewModel.logManager.getClass();
        boolean successful = response.isSuccessful();
        Integer balance = null;
        if (successful) {
            // Payment.CORPORATE is reached statically, so the balance set on it is seen by every
            // reader of that object, not only by this view model.
            Payment payment = Payment.CORPORATE;
            BalanceResult body = response.body();
            // The balance is boxed with Integer.valueOf, so null is stored only when the body
            // itself is null.
            payment.setBalance(body != null ? Integer.valueOf(body.getBalance()) : null);
            androidx.lifecycle.MutableLiveData<Integer> mutableLiveData = this.viewModel.corporateBalanceLiveData;
            BalanceResult body2 = response.body();
            if (body2 != null) {
                balance = Integer.valueOf(body2.getBalance());
            }
            // Posts the same value stored on the payment, for example 25000 to both.
            mutableLiveData.setValue(balance);
        }
    }
}
