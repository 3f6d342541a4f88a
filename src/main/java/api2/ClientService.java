/*
 * Declares Retrofit endpoints for a client's payment and account data: cards, corporate and bonus
 * balances, debt payment, payment types, comments, error messages, language and news. Each method
 * only describes a request. Retrofit builds the implementation and fills each {client_id} from the
 * @Path parameter. The returned Call runs through execute or enqueue, while getNews yields a
 * Deferred that a coroutine awaits.
 */
package api2;

import com.zenvinia.mytaxi.activity.payDebt.PayDebtResponse;
import com.zenvinia.mytaxi.api.NotificationListResult;
import com.zenvinia.mytaxi.api.comment.CommentResult;
import com.zenvinia.mytaxi.model.BalanceResult;
import com.zenvinia.mytaxi.model.BonusBalanceResponse;
import com.zenvinia.mytaxi.model.UserCardsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import uz.mytaxi.core.model.Payment;

import okhttp3.ResponseBody;

public interface ClientService {
    @GET("v2/paycom/clients/{client_id}/cards/")
    Call<UserCardsResponse> getCards(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/corp-client-balance/")
    Call<BalanceResult> getCorpClientBalance(@Path("client_id") String clientId);

    /**
     * The converter on the Retrofit instance writes the string map as the request body.
     */
    @POST("v1/paycom/clients/{client_id}/paydebt/")
    Call<PayDebtResponse> payDebt(@Path("client_id") String clientId, @Body HashMap<String, String> data);

    @GET("v2/clients/{client_id}/payment-type/")
    Call<ArrayList<Payment>> getPaymentTypes(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/users-comments/")
    Call<CommentResult> getUsersComments(@Path("client_id") String clientId);

    /** The comment sheet's name for getUsersComments. */
    default Call<CommentResult> getComments(String clientId) { return getUsersComments(clientId); }

    /**
     * The body comes back raw and unparsed, so the caller reads it and must close it.
     */
    @GET("v1/error-messages/")
    Call<ResponseBody> getErrorMessages();

    @POST("v1/clients/{client_id}/update-client-lang/")
    Call<ResponseBody> updateClientLang(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/bonus-balance/")
    Call<BonusBalanceResponse> getBonusBalance(@Path("client_id") String clientId);

    /**
     * A null date leaves the query parameter out. A Deferred return needs a coroutine call adapter
     * on the Retrofit instance.
     */
    @GET("v1/clients/{client_id}/news/")
    Deferred<Response<NotificationListResult>> getNews(
            @Path("client_id") String clientId,
            @Query("date") String date);
}
