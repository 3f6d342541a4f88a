/*
 * Retrofit callback that feeds PayDebtViewModel's LiveData from the user-cards request. It clears
 * the loading flag on every outcome, posts the card list on a successful response and passes
 * network failures to failureLiveData.
 */
package app.debt;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.model.UserCardsResponse;

import retrofit2.Response;

public final class UserCardsCallback implements retrofit2.Callback<UserCardsResponse> {
    public final PayDebtViewModel viewModel;

    public UserCardsCallback(PayDebtViewModel payDebtViewModel) {
        this.viewModel = payDebtViewModel;
    }

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<UserCardsResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        this.viewModel.failureLiveData.setValue(th);
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<UserCardsResponse> call, Response<UserCardsResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // An unsuccessful HTTP status leaves cards untouched and posts no failure; only the
        // loading flag changes.
        if (apiResponse.isSuccessful()) {
            UserCardsResponse userCardsResponse = apiResponse.body();
            // A successful response with an empty body posts null, so observers of cards must
            // handle null.
            this.viewModel.cards.setValue(userCardsResponse != null ? userCardsResponse.getCards() : null);
        }
        this.viewModel.isLoading.setValue(Boolean.FALSE);
    }
}
