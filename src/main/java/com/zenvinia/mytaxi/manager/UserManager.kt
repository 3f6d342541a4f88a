/*
 * Wraps the user-account network calls and local user storage. Most methods build a parameter map,
 * add settings.clientId where the endpoint needs it, enqueue a Retrofit call and hand the result
 * straight to the caller's callback. Local user records go through HelperFactory's userDao, and
 * SQL errors are printed and swallowed rather than thrown. initErrorMessages and getUserPhone
 * handle their own responses: the first fills App.tranlations and the orderManager with localized
 * error texts, and the second publishes the profile through userPhoneNumber and then logs the
 * exchange via mLogManager.
 */
package com.zenvinia.mytaxi.manager

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.gartavan.net.LoaderCallback
import com.gartavan.net.Params
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.zenvinia.mytaxi.api.CommentRequest
import com.zenvinia.mytaxi.api.ExpressResult
import com.zenvinia.mytaxi.api.ImageUploadResult
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.api.PhoneUpdateVerifyResult
import com.zenvinia.mytaxi.api.VerifyResult
import com.zenvinia.mytaxi.api.newApi.DataApi
import com.zenvinia.mytaxi.api.newApi.ErrorMessage
import com.zenvinia.mytaxi.api.newApi.UserApi
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import com.zenvinia.mytaxi.util.Settings

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.sql.SQLException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Collaborators are injected and held as mutable properties. context and settings go to
 * BaseManager, which supplies the settings.clientId used by many of the requests below.
 */
class UserManager(
        context: Context, settings: Settings,
        var userApi: UserApi,
        var dataApi: DataApi,
        var mLogManager: LogManager,
        var orderManager: OrderManager

) : BaseManager(context, settings) {


    /**
     * Set by postValue from getUserPhone's callback, so it can be updated off the main thread. It
     * holds null when a successful response has no body.
     */
    var userPhoneNumber = MutableLiveData<UserUpdateProfileResponse?>()
    var isLogSent = MutableLiveData<Boolean>()

    fun register(phone: String, callback: Callback<ResponseBody>) {
        userApi.register(phone).enqueue(callback)
    }

    /**
     * The fifth argument gets fcmToken when it is present and falls back to gcmToken; the last
     * argument always carries gcmToken. For example, with fcmToken null and gcmToken "g", both
     * slots carry "g".
     */
    fun verify(phone: String, verifyCode: String, gcmToken: String?, fcmToken: String?, callback: Callback<VerifyResult>) {
        userApi.verify(
                "sms_code",
                "YOUR_CLIENT_KEY",
                phone,
                verifyCode,
                fcmToken ?: gcmToken,
                gcmToken).enqueue(callback)
    }

    fun updatePhone(phone: String, callback: Callback<ResponseBody>) {
        val params: HashMap<String, String> = HashMap()
        params["phone"] = phone
        userApi.updatePhone(settings.clientId, params).enqueue(callback)
    }

    fun verifyPhoneUpdate(phone: String, verifyCode: String,
                          callback: Callback<PhoneUpdateVerifyResult>) {
        val params: HashMap<String, String> = HashMap()
        params["phone"] = phone
        params["sms_code"] = verifyCode
        userApi.verifyPhoneUpdate(settings.clientId, params).enqueue(callback)
    }

    /**
     * Goes through BaseManager.load with a Params method name rather than Retrofit, passing
     * ExpressResult as the result class.
     */
    fun getExpressAuthCode(callback: LoaderCallback<*>) {
        val params: Params = Params()
        params.put("m", "get-express-auth-code")
        load(params, ExpressResult::class.java, callback)
    }

    /**
     * Null user fields, and a null user, are put into the map as null values; how UserApi sends
     * them is left to that interface.
     */
    fun createProfile(user: User?, email: String?, social: String?, socialId: String?, callback: Callback<JsonResult>) {
        val params: HashMap<String, String?> = HashMap()
        params["first_name"] = user?.name
        params["last_name"] = user?.lastName
        params["gender"] = user?.gender
        params["birth_date"] = user?.born
        params["social"] = social
        params["account_id"] = socialId
        params["email"] = email
        userApi.createProfile(settings.clientId, params).enqueue(callback)
    }

    /**
     * Sends the same fields as createProfile except social and account_id, through the same
     * userApi.createProfile call.
     */
    fun updateProfile(user: User?, email: String?, callback: Callback<JsonResult>) {
        val params: HashMap<String, String?> = HashMap()
        params["first_name"] = user?.name
        params["last_name"] = user?.lastName
        params["gender"] = user?.gender
        params["birth_date"] = user?.born
        params["email"] = email
        userApi.createProfile(settings.clientId, params).enqueue(callback)
    }

    fun confirmEmail(email: String, callback: Callback<JsonResult>) {
        val params: HashMap<String, String> = HashMap()
        params["email"] = email
        userApi.confirmEmail(settings.clientId, params).enqueue(callback)
    }

    fun updatePushRegId(newRegId: String, fcmToken: String, callback: Callback<JsonResult>) {
        val params: HashMap<String, String> = HashMap()
        params["token"] = newRegId;
        params["token_fcm"] = fcmToken;
        userApi.updatePushRegId(settings.clientId, params).enqueue(callback)
    }

    fun feedback(comment: String, callback: Callback<JsonResult>) {
        userApi.feedback(settings.clientId, CommentRequest(comment)).enqueue(callback)
    }

    fun sendProfileImage(image: File, callback: Callback<ImageUploadResult>) {
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), image);
        val filePart = MultipartBody.Part.createFormData("image", image.name, fileBody);
        userApi.setAvatar(settings.clientId, filePart).enqueue(callback)
    }

    fun deletePhoto(callback: Callback<ResponseBody>) {
        userApi.removeAvatar(settings.clientId).enqueue(callback)
    }

    fun loadArticle(alias: String, callback: LoaderCallback<*>) {
        val params: Params = Params()
        params.put("m", "get-article")
        params.put("alias", alias)
        val id = "app-articles$alias"
    }

    /**
     * Removes every row of the user table. A SQLException is only printed, so callers cannot tell
     * whether the delete happened.
     */
    fun deleteAll() {
        try {
            HelperFactory.getHelper().userDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Declared as an operator, so it can be called as manager[id, callback]. The callback receives
     * null both when no row matches and when the query throws. With a null dbCallback, the result
     * is discarded.
     */
    operator fun get(id: Long, dbCallback: DBCallbackOpt<User>?) {
        try {
            val user: User? = HelperFactory.getHelper().userDao.queryForId(id)
            if (dbCallback != null) {
                dbCallback.onComplete(user)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            dbCallback?.onComplete(null)
        }
    }

    fun save(user: User) {
        try {
            HelperFactory.getHelper().userDao.createOrUpdate(user)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads only the row with id 1, so the current user is looked up under that fixed id. It
     * returns null when that row is missing or the query fails.
     */
    fun getUser(): User? {
        try {
            return HelperFactory.getHelper().userDao.queryForId(1L)
        } catch (e: SQLException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Expects a JSON object keyed by error type, with each value an object keyed by locale. For
     * example, {"timeout":{"en":"Try again"}} with currentLocale "en" maps timeout to "Try again".
     * A body that is not valid JSON returns early and leaves the translations untouched.
     */
    fun initErrorMessages(currentLocale: String) {
        dataApi.errorMessages().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val data = response.body()
                if (data != null) {
                    val json = try { JSONObject(data.string()) } catch (e: JSONException) { return }
                    val map = HashMap<String, String>()
                    // A key whose value is not an object, or that lacks the current locale, throws
                    // JSONException inside the try. That entry is skipped before anything is
                    // saved, and the other keys still load.
                    json.keys().forEach { key ->
                        try {
                            json.getJSONObject(key).let {
                                map[key] = it.getString(currentLocale)
                                val errorMessage = ErrorMessage()
                                errorMessage.type = key
                                errorMessage.message = it.getString(currentLocale)

                                // Each message is also persisted through orderManager, one call
                                // per successfully read key.
                                orderManager?.apply {
                                    saveErrorMessage(errorMessage)
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                    // Replacing the map only after the loop swaps the translations as a whole. If
                    // the JSON parses but every key fails, App.tranlations ends up empty.
                    App.tranlations.clear()
                    App.tranlations.putAll(map)
                }
            }

            // A network failure keeps whatever translations were loaded earlier.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }

    /**
     * Only a successful response posts the body and runs the FCM and analytics steps. Both
     * successful and unsuccessful responses are then logged with URL, status code, body and
     * request body. A transport failure is ignored.
     */
    fun getUserPhone() {
        userApi.getUser(settings.clientId).enqueue(object : Callback<UserUpdateProfileResponse> {
            override fun onResponse(call: Call<UserUpdateProfileResponse?>, response: Response<UserUpdateProfileResponse?>) {
                if (response.isSuccessful) {
                    userPhoneNumber.postValue(response.body())
                    response.body()?.apply profile@{
                        if (this.isFcmExist != null) {
                            if (this.isFcmExist == 0) {
                                // No FCM token on the server yet: register the installation token
                                FirebaseInstallations.getInstance().getToken(false)
                                        .addOnCompleteListener(OnCompleteListener { task ->
                                            if (!task.isSuccessful) {
                                                // A failed token fetch is dropped, and nothing here
                                                // retries it.
                                                return@OnCompleteListener
                                            }
                                            // getToken(false) returns a cached, unexpired
                                            // installation auth token instead of forcing a
                                            // refresh. The token is sent with the second argument
                                            // "empty".
                                            val token: String = task.result.token
                                            MyFirebaseMessagingService.instance
                                                .sendRegistrationToServer(token, "empty")
                                        })
                            }
                        }

                        // this@profile is needed because plain this inside the Bundle's apply
                        // block refers to the Bundle.
                        val params = Bundle().apply {
                            putString("client_id", settings.clientId)
                            putString("gender", this@profile.gender)
                        }
                        AnalyticsHelper.trackEvent("event_tariff_selected", params)
                    }
                    mLogManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    // The error body is read as a string and then passed through Gson, so the log
                    // receives it as a quoted JSON string. Reading errorBody consumes it.
                    mLogManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

            override fun onFailure(call: Call<UserUpdateProfileResponse?>, t: Throwable) {
            }
        })
    }


    /**
     * Fire-and-forget: both the response and a failure are ignored, so the caller gets no signal.
     */
    fun changeLang(clientId: String) {
        dataApi.changeLang(clientId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }

    /**
     * Copies src into dst with FileChannel.transferTo from offset 0 for the source's full size.
     * FileOutputStream creates or truncates dst, and use closes both channels even when the copy
     * throws.
     */
    @Throws(IOException::class)
    fun copyDst(src: File?, dst: File?) {
        FileInputStream(src).channel.use { inChannel ->
            FileOutputStream(dst).channel.use { outChannel ->
                inChannel.transferTo(0, inChannel.size(), outChannel)
            }
        }
    }

}
