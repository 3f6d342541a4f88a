/*
 * Holds an optional address-list result together with a required ActionResponse log. Equality,
 * hashing and printing all use both fields. The masked constructor lets a caller leave out the
 * log: when bit value 2 is set in the mask, a new ActionResponse replaces the passed log. That
 * constructor always leaves the result null.
 */
package data.response;

import kotlin.jvm.internal.Intrinsics;


import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse;

import response.ActionResponse;

public final class SearchAddressResponse {
    
    /**
     * May be null; equals and hashCode handle that case.
     */
    public GetAddressesResponse response;

    
    public ActionResponse log;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SearchAddressResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(')');
        return builder.toString();
    }

    public SearchAddressResponse() {
        // Mask 3 includes bit value 2, so the null log passed here is replaced with a new
        // ActionResponse.
        this((ActionResponse) null, 3);
    }

    
    public SearchAddressResponse(GetAddressesResponse getAddressesResponse, ActionResponse actionResponse) {
        Intrinsics.checkNotNullParameter(actionResponse, "log");
        this.response = getAddressesResponse;
        this.log = actionResponse;
    }

    /**
     * Only bit value 2 is tested. With mask 0 the given log is kept (and must not be null); with
     * mask 2 or 3 it is discarded.
     */
    public SearchAddressResponse(ActionResponse actionResponse, int i) {
        this((GetAddressesResponse) null, (i & 2) != 0 ? new ActionResponse() : actionResponse);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchAddressResponse)) {
            return false;
        }
        SearchAddressResponse searchAddressResponse = (SearchAddressResponse) obj;
        if (!Intrinsics.areEqual(this.response, searchAddressResponse.response)) {
            return false;
        }
        return Intrinsics.areEqual(this.log, searchAddressResponse.log);
    }

    @Override
    public int hashCode() {
        GetAddressesResponse getAddressesResponse = this.response;
        // Computed as 31 times the result hash (0 when the result is null) plus the log hash. With
        // a result hash of 4 and a log hash of 9, this gives 133.
        return this.log.hashCode() + ((getAddressesResponse == null ? 0 : getAddressesResponse.hashCode()) * 31);
    }
}
