/*
 * Holds an address lookup result paired with an action log, with value equality over both fields.
 * The response may be null, while the constructor rejects a null log.
 */
package app.address2;

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse;

import response.ActionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class PickedAddress {
    public GetAddressResponse response;
    public ActionResponse log;

    public PickedAddress() {
        this(null, new ActionResponse());
    }

    public PickedAddress(GetAddressResponse response, ActionResponse log) {
        Intrinsics.checkNotNullParameter(log, "log");
        this.response = response;
        this.log = log;
    }

    public String toString() {
        return "PickedAddressResponse(response=" + this.response + ", log=" + this.log + ')';
    }

    public int hashCode() {
        GetAddressResponse value = this.response;
        // A null response counts as 0, so the hash is 31 times the response hash plus the log
        // hash; with a null response it is just the log's hash.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        result = result + this.log.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PickedAddress)) return false;
        else {
            PickedAddress that = (PickedAddress) other;
            if (!Intrinsics.areEqual(this.response, that.response)) {
                return false;
            } else return Intrinsics.areEqual(this.log, that.log);
        }
    }
}
