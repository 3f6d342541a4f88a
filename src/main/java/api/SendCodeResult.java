/*
 * Gson-mapped payload holding card details, a phone string, a sent flag and a wait value, each
 * exposed through a getter. The boxed types let Gson leave a field null when its key is absent
 * from the JSON.
 */
package api;

import com.google.gson.annotations.SerializedName;

public final class SendCodeResult {

    @SerializedName("card")
    private CardInfo card;

    @SerializedName("phone")
    private String phone;

    @SerializedName("sent")
    private Boolean sent;

    @SerializedName("wait")
    private Long wait;

    public final CardInfo getCard() {
        return card;
    }

    public final String getPhone() {
        return phone;
    }

    public final Boolean getSent() {
        return sent;
    }

    public final Long getWait() {
        return wait;
    }
}
