package data.response;

import android.support.v4.media.d_2;

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse;

import logging.ActionResponse;
import zi.f_2;

public final class SubAddressesResponse {
    
    public GetAddressesResponse response;

    
    public ActionResponse log;
    public int position;

    public SubAddressesResponse() {
        // Defaults are no response, a fresh log and position 0.
        this((GetAddressesResponse) null, new ActionResponse(), 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = d_2.j("SubAddressesResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(", position=");
        return d_2.g(builder, this.position, ')');
    }

    
    public SubAddressesResponse(GetAddressesResponse getAddressesResponse, ActionResponse actionResponse, int i) {
        f_2.h("log", actionResponse);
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
        if (!f_2.c(this.response, subAddressesResponse.response)) {
            return false;
        }
        if (!f_2.c(this.log, subAddressesResponse.log)) {
            return false;
        }
        // position is compared by value, after both object fields.
        return this.position == subAddressesResponse.position;
    }

    @Override
    public int hashCode() {
        GetAddressesResponse getAddressesResponse = this.response;
        // Each field is folded in with a factor of 31. For example, a null response, log hash 5
        // and position 2 give (5 + 0) * 31 + 2 = 157. log must be non-null.
        return ((this.log.hashCode() + ((getAddressesResponse == null ? 0 : getAddressesResponse.hashCode()) * 31)) * 31) + this.position;
    }
}
