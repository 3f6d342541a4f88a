/*
 * Holds an optional address-list result, a required ActionResponse log and an int position. All
 * three fields take part in equals, hashCode and toString. The no-argument constructor gives a
 * null result, a fresh log and position 0.
 */
package data.response;

import kotlin.jvm.internal.Intrinsics;


import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse;

import response.ActionResponse;

public final class SubAddressesResponse {
    
    public GetAddressesResponse response;

    
    public ActionResponse log;
    /**
     * Compared with == and added unweighted as the last hash term.
     */
    public int position;

    /**
     * Position 0 here is simply the int default passed explicitly. Nothing in this class limits
     * its range.
     */
    public SubAddressesResponse() {
        this((GetAddressesResponse) null, new ActionResponse(), 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SubAddressesResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(", position=");
        return builder.append(this.position).append(')').toString();
    }

    
    public SubAddressesResponse(GetAddressesResponse getAddressesResponse, ActionResponse actionResponse, int i) {
        // A null log throws here, while a null result is accepted.
        Intrinsics.checkNotNullParameter(actionResponse, "log");
        this.response = getAddressesResponse;
        this.log = actionResponse;
        this.position = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubAddressesResponse)) {
            return false;
        }
        SubAddressesResponse subAddressesResponse = (SubAddressesResponse) obj;
        if (!Intrinsics.areEqual(this.response, subAddressesResponse.response)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.log, subAddressesResponse.log)) {
            return false;
        }
        // Compared last, only after both object fields have matched.
        return this.position == subAddressesResponse.position;
    }

    @Override
    public int hashCode() {
        GetAddressesResponse getAddressesResponse = this.response;
        // Two 31 multipliers are chained. With a null result, log hash 5 and position 2, the hash
        // is (5 + 0) * 31 + 2 = 157.
        return ((this.log.hashCode() + ((getAddressesResponse == null ? 0 : getAddressesResponse.hashCode()) * 31)) * 31) + this.position;
    }
}
