package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

/**
 * Publishes whether the air conditioner is enabled into isLoadingLiveData. Failures leave it
 * unchanged.
 */
public final class AirConditionerEnabledCallback implements jl.d_2<AirConditioner> {

    public final CreateOrderViewModel viewModel;

    public AirConditionerEnabledCallback(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void b(jl.b_2<AirConditioner> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void a(jl.b_2<AirConditioner> call, jl.t_2<AirConditioner> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.viewModel.logManager.getClass();
        if (response.a()) {
            androidx.lifecycle.x_2<Boolean> mutableLiveData = this.viewModel.isLoadingLiveData;
            AirConditioner body = response.b;
            Intrinsics.checkNotNull(body);
            // Only Boolean.TRUE publishes true. Null and false both publish false.
            mutableLiveData.i(Boolean.valueOf(Intrinsics.areEqual(body.getAirConditionerEnabled(), Boolean.TRUE)));
        }
    }
}
