/*
 * Handles the Retrofit result of a JsonResult request made for the messaging service. A failure is
 * only null-checked. A response reads the service's flag constant and its log manager, and calls
 * nothing else on either.
 */
package app.push;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mytaxi.logger.manager.LogManager;

public final class ServiceLogCallback implements Callback<JsonResult> {
    public final MyFirebaseMessagingService service;

    public ServiceLogCallback(MyFirebaseMessagingService myFirebaseMessagingService) {
        this.service = myFirebaseMessagingService;
    }

    @Override
    public void onFailure(Call<JsonResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Beyond the parameter checks, a failed call is dropped without logging or a retry.
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<JsonResult> call, Response<JsonResult> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        MyFirebaseMessagingService myFirebaseMessagingService = this.service;
        int i = MyFirebaseMessagingService.DEFAULT_FLAG;
        ((LogManager) myFirebaseMessagingService.getLogManager()).getClass();
    }
}
