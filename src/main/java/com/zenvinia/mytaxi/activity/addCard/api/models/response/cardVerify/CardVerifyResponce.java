/*
 * Response to a request for a card verification code, reporting whether the code was sent, the
 * phone it went to, and a wait value.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerify;

import com.google.gson.annotations.SerializedName;

public class CardVerifyResponce {
    @SerializedName("result")
    Result result;

    public Result getResult() {
        return result;
    }

    public class Result {
        @SerializedName("sent")
        Boolean sent;
        @SerializedName("phone")
        String phone;
        /**
         * All three fields are boxed, so each is null when its key is missing; unboxing getSent or
         * getWait into a primitive would then throw a NullPointerException.
         */
        @SerializedName("wait")
        Integer wait;

        public Boolean getSent() {
            return sent;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getWait() {
            return wait;
        }
    }

}
