/*
 * Retrofit callback that copies the percentage from a successful air-conditioner response into
 * airConditionerPercentageLiveData. A missing body or a missing percentage becomes 0 instead of
 * throwing.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

public final class AirConditionerPercentageCallback implements retrofit2.Callback<AirConditioner> {

    public final CreateOrderViewModel viewModel;

    public AirConditionerPercentageCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures are dropped, and the LiveData keeps its previous value.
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
            androidx.lifecycle.MutableLiveData<Integer> mutableLiveData = this.viewModel.airConditionerPercentageLiveData;
            AirConditioner body = response.body();
            // Starting at zero makes a null body and a null percentage both post 0 rather than
            // null; a body with percentage 45 posts 45.
            int percentageValue = 0;
            if (body != null) {
                Integer percentage = body.getPercentage();
                if (percentage != null) {
                    percentageValue = percentage.intValue();
                }
            }
            // Because setValue is used rather than postValue, this callback has to be delivered on
            // the main thread.
            mutableLiveData.setValue(percentageValue);
        }
    }
}
