package app.location;

import app.address2.PickedAddress;
import app.coroutines.c_2;
import app.common.Resource;

public interface AddressResolver {
    /**
     * Both coordinates are boxed Doubles, so the signature allows null.
     */
    Object fetchAddress(Double latitude, Double longitude, c_2<? super Resource<PickedAddress>> continuation);
}
