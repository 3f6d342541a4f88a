/*
 * Retrofit callback that writes the integer value of a successful air-conditioner response into
 * airConditionerValueLiveData. A null value becomes 0, but a successful response without a body
 * throws.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

public final class AirConditionerValueCallback implements retrofit2.Callback<AirConditioner> {

    public final CreateOrderViewModel viewModel;

    public AirConditionerValueCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failed calls change nothing.
     */
    @Override
    public final void onFailure(retrofit2.Call<AirConditioner> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(retrofit2.Call<AirConditioner> call, retrofit2.Response<AirConditioner> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Dereferences logManager only, which throws if it is null.
        this.viewModel.logManager.getClass();
        if (response.isSuccessful()) {
            androidx.lifecycle.MutableLiveData<Integer> mutableLiveData = this.viewModel.airConditionerValueLiveData;
            AirConditioner body = response.body();
            // A successful response with no body throws here, before anything is posted.
            Intrinsics.checkNotNull(body);
            Integer value = body.getValue();
            // A null value posts 0, so this path never posts null; a value of 22 posts 22.
            mutableLiveData.setValue(value != null ? value.intValue() : 0);
        }
    }
}
