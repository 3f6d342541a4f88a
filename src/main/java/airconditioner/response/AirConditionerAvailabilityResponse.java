/*
 * Pairs an optional AirConditioner result with a required ActionResponse log and gives the pair
 * value semantics. equals, hashCode and toString all read both fields, so two responses match only
 * when both parts compare equal.
 */
package airconditioner.response;

import kotlin.jvm.internal.Intrinsics;


import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;

import response.ActionResponse;

public final class AirConditionerAvailabilityResponse {

    public AirConditioner response;

    public ActionResponse log;

    /**
     * The default has no air conditioner and a freshly built ActionResponse, so log starts out
     * non-null.
     */
    public AirConditionerAvailabilityResponse() {
        this(null, new ActionResponse());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AirConditionerAvailabilityResponse(response=");
        builder.append(this.response);
        builder.append(", log=");
        builder.append(this.log);
        builder.append(')');
        return builder.toString();
    }

    public AirConditionerAvailabilityResponse(AirConditioner airConditioner, ActionResponse actionResponse) {
        // Rejects a null log with the Kotlin runtime's null-parameter exception, while response
        // may be null.
        Intrinsics.checkNotNullParameter(actionResponse, "log");
        this.response = airConditioner;
        this.log = actionResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AirConditionerAvailabilityResponse)) {
            return false;
        }
        AirConditionerAvailabilityResponse other = (AirConditionerAvailabilityResponse) o;
        if (!Intrinsics.areEqual(this.response, other.response)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.log, other.log)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AirConditioner airConditioner = this.response;
        // A null response counts as 0, so when response is null the hash is just log.hashCode().
        return this.log.hashCode() + ((airConditioner == null ? 0 : airConditioner.hashCode()) * 31);
    }
}
