/*
 * Retrofit callback that publishes the payment methods from a successful response as
 * Resource.Success in paymentsLiveData. Failed calls and error codes publish nothing, so this
 * class never produces an error state.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import app.data.common.Resource;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;
import java.util.ArrayList;
import uz.mytaxi.core.model.Payment;

public final class PaymentsCallback implements retrofit2.Callback<ArrayList<Payment>> {

    public final CreateOrderViewModel viewModel;

    public PaymentsCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures are dropped without posting any Resource value.
     */
    @Override
    public final void onFailure(retrofit2.Call<ArrayList<Payment>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(retrofit2.Call<ArrayList<Payment>> call, retrofit2.Response<ArrayList<Payment>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.viewModel.logManager.getClass();
        if (response.isSuccessful()) {
            androidx.lifecycle.MutableLiveData mutableLiveData = this.viewModel.paymentsLiveData;
            ArrayList<Payment> body = response.body();
            // A successful response with an empty body throws here.
            Intrinsics.checkNotNull(body);
            // An empty list still yields Success, and setValue requires delivery on the main
            // thread.
            mutableLiveData.setValue(new Resource.Success<>(body));
        }
    }
}
