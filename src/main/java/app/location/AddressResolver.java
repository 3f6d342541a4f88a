/*
 * Kotlin suspend contract that turns boxed latitude and longitude values into a Resource holding a
 * PickedAddress.
 */
package app.location;

import app.address2.PickedAddress;
import kotlin.coroutines.Continuation;
import common.Resource;

public interface AddressResolver {
    Object fetchAddress(Double latitude, Double longitude, Continuation<? super Resource<PickedAddress>> continuation);
}
