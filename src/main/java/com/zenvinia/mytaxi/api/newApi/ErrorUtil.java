package com.zenvinia.mytaxi.api.newApi;

import com.zenvinia.mytaxi.application.App;

import org.json.JSONObject;

import retrofit2.Response;

public class ErrorUtil
{
    private static final String TAG = "ErrorUtil";

    String error, type, unblockDate;



    /**
     * Reads the error body, which can be consumed only once. Any failure leaves type and
     * unblockDate null; error holds the HTTP status message.
     * If "type" parses but "unblock_date" is absent, only type is kept.
     */
    public ErrorUtil(Response response) {
        error = response.message();
        try {
            JSONObject obj = new JSONObject(response.errorBody().string());
            type = obj.getJSONObject("error").getString("type");
            unblockDate = obj.getJSONObject("error").getString("unblock_date");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public String getType() {
        return type;
    }

    public String getUnblockDate() {
        return unblockDate;
    }

    /**
     * A translation keyed by the error type wins; when none exists this falls back to the error
     * field.
     */
    public String getError() {

        String errorText;

        errorText = App.Companion.getTranlations().get(type);

        if (errorText != null) {
            return errorText;
        }

        return error;
    }
}
