package app.debt;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.model.UserCardsResponse;

import jl.t_2;

public final class UserCardsCallback implements jl.d_2<UserCardsResponse> {
    public final PayDebtViewModel viewModel;

    public UserCardsCallback(PayDebtViewModel payDebtViewModel) {
        this.viewModel = payDebtViewModel;
    }

    @Override // jl.d_2
    public final void b(jl.b_2<UserCardsResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        this.viewModel.isLoading.i(Boolean.FALSE);
        this.viewModel.failureLiveData.i(th);
    }

    @Override // jl.d_2
    public final void a(jl.b_2<UserCardsResponse> call, t_2<UserCardsResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse.a()) {
            UserCardsResponse userCardsResponse = apiResponse.b;
            this.viewModel.cards.i(userCardsResponse != null ? userCardsResponse.getCards() : null);
        }
        this.viewModel.isLoading.i(Boolean.FALSE);
    }
}
