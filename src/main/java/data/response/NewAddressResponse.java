/*
 * Pairs an optional favourite-address result with a required ActionResponse log. equals, hashCode
 * and toString all work on those two fields, so two instances with equal parts compare and hash
 * the same. The no-argument constructor yields a null result and a fresh log.
 */
package data.response;

import kotlin.jvm.internal.Intrinsics;


import com.zenvinia.mytaxi.api.AddToFavouriteResult;

import response.ActionResponse;

public final class NewAddressResponse {
    
    public AddToFavouriteResult response;

    
    /**
     * Holds a non-null value after construction through either constructor, and hashCode reads it
     * without a null check.
     */
    public ActionResponse log;

    public NewAddressResponse() {
        this((AddToFavouriteResult) null, new ActionResponse());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NewAddressResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(')');
        return builder.toString();
    }

    
    /**
     * The result may be null, but a null log fails the parameter check and throws.
     */
    public NewAddressResponse(AddToFavouriteResult addToFavouriteResult, ActionResponse actionResponse) {
        Intrinsics.checkNotNullParameter(actionResponse, "log");
        this.response = addToFavouriteResult;
        this.log = actionResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewAddressResponse)) {
            return false;
        }
        NewAddressResponse newAddressResponse = (NewAddressResponse) obj;
        if (!Intrinsics.areEqual(this.response, newAddressResponse.response)) {
            return false;
        }
        return Intrinsics.areEqual(this.log, newAddressResponse.log);
    }

    @Override
    public int hashCode() {
        AddToFavouriteResult addToFavouriteResult = this.response;
        // A null result contributes 0. So with no result and a log hash of 7, the hash is 31*0 + 7
        // = 7.
        return this.log.hashCode() + ((addToFavouriteResult == null ? 0 : addToFavouriteResult.hashCode()) * 31);
    }
}
