/*
 * Builds string maps of form fields and sends them through the session service for the user id
 * read from preference storage. Results go to the caller's callback. Both methods enqueue
 * asynchronously, so they return before the server answers and the callback runs later.
 */
package api.repository;

import kotlin.jvm.internal.Intrinsics;

import app.common.PreferenceStorage;

import api2.ClientService;
import api2.SessionService;
import com.zenvinia.mytaxi.api.JsonResult;
import java.util.HashMap;
import retrofit2.Callback;


public final class UserRepository {

    public final PreferenceStorage settings;
    public SessionService userApi;
    public ClientService dataApi;

    public UserRepository(PreferenceStorage settings, SessionService userApi, ClientService dataApi) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(userApi, "userApi");
        Intrinsics.checkNotNullParameter(dataApi, "dataApi");
        this.settings = settings;
        this.userApi = userApi;
        this.dataApi = dataApi;
    }

    /** Sends the rider's push token to the server for the signed-in client. */
    public final void uploadToken(String token, Callback<JsonResult> callback) {
        HashMap<String, String> data = new HashMap<>();
        // The token is stored under the single key fcm_token, and the map holds nothing else.
        data.put("fcm_token", token);
        // The user id is read from storage at call time, not cached here. Retrofit's enqueue runs
        // the request off the calling thread and reports success or failure to the callback.
        userApi.updatePushToken(settings.getUserId(), data).enqueue(callback);
    }

    /** Sends the bonus-balance form (name, gender, birth date, email) as the rider's profile. */
    public final void updateEmail(String firstName, String lastName, String gender, String birthDate, String email, Callback<JsonResult> callback) {
        // The keys are fixed server field names. HashMap accepts null values, so a null argument
        // is stored as a null entry rather than rejected here.
        HashMap<String, String> data = new HashMap<>();
        data.put("first_name", firstName);
        data.put("last_name", lastName);
        data.put("gender", gender);
        data.put("birth_date", birthDate);
        data.put("email", email);
        userApi.updateProfile(settings.getUserId(), data).enqueue(callback);
    }
}
