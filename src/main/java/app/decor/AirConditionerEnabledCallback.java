/*
 * Retrofit callback that writes a boolean into the view model's isLoadingLiveData, taken from the
 * air-conditioner flag of a successful response. Failed calls and error codes leave that LiveData
 * as it was.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

public final class AirConditionerEnabledCallback implements retrofit2.Callback<AirConditioner> {

    public final CreateOrderViewModel viewModel;

    public AirConditionerEnabledCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only checks its arguments, so a failed request posts nothing.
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
        // Dereferences logManager only, which throws if it is null; nothing is logged.
        this.viewModel.logManager.getClass();
        if (response.isSuccessful()) {
            androidx.lifecycle.MutableLiveData<Boolean> mutableLiveData = this.viewModel.isLoadingLiveData;
            AirConditioner body = response.body();
            // A successful response without a body throws here instead of posting.
            Intrinsics.checkNotNull(body);
            // Comparing with Boolean.TRUE maps a null flag to false, so only an explicit true
            // posts true.
            mutableLiveData.setValue(Boolean.valueOf(Intrinsics.areEqual(body.getAirConditionerEnabled(), Boolean.TRUE)));
        }
    }
}
