/*
 * Wraps an optional smart-destination result and a required ActionResponse log so the pair can be
 * compared, hashed and printed by value. A caller can get a default log through the masked
 * constructor. That constructor tests only bit value 2 of its mask and always stores a null
 * result, and the no-argument constructor uses it with mask 3.
 */
package data.response;

import kotlin.jvm.internal.Intrinsics;


import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse;

import response.ActionResponse;

public final class SmartDestinationsResponse {
    
    /**
     * Nullable. The hash counts it as 0 and equality compares it with a null-aware check.
     */
    public SmartDestinationResponse response;

    
    public ActionResponse log;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SmartDestinationsResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(')');
        return builder.toString();
    }

    public SmartDestinationsResponse() {
        // Mask 3 sets bit value 2, so the null passed as the log never reaches the field; a fresh
        // ActionResponse is used instead.
        this((ActionResponse) null, 3);
    }

    
    public SmartDestinationsResponse(SmartDestinationResponse smartDestinationResponse, ActionResponse actionResponse) {
        Intrinsics.checkNotNullParameter(actionResponse, "log");
        this.response = smartDestinationResponse;
        this.log = actionResponse;
    }

    public SmartDestinationsResponse(ActionResponse actionResponse, int i) {
        // Bit value 1 of the mask is not examined, because the result is null whatever the mask
        // is.
        this((SmartDestinationResponse) null, (i & 2) != 0 ? new ActionResponse() : actionResponse);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartDestinationsResponse)) {
            return false;
        }
        SmartDestinationsResponse smartDestinationsResponse = (SmartDestinationsResponse) obj;
        if (!Intrinsics.areEqual(this.response, smartDestinationsResponse.response)) {
            return false;
        }
        // Reached only when the results match, so the logs decide equality.
        return Intrinsics.areEqual(this.log, smartDestinationsResponse.log);
    }

    @Override
    public int hashCode() {
        SmartDestinationResponse smartDestinationResponse = this.response;
        // The result hash is weighted by 31 before the log hash is added. Two instances with a
        // null result and equal logs therefore hash identically.
        return this.log.hashCode() + ((smartDestinationResponse == null ? 0 : smartDestinationResponse.hashCode()) * 31);
    }
}
