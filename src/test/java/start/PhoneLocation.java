package start;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Plays the phone's fused location for every test and StartRun (robolectric.properties' shadows):
 * Robolectric has no Play services, so the real client fails (ApiException 17). Here the client
 * answers where the device is, for the last and the current location; the other calls complete
 * with nothing, as for a device that does not move.
 */
@Implements(LocationServices.class)
public class PhoneLocation {

    /** Where the device is: Amir Temur Square, in the stand-in's zone. */
    public static double latitude = 41.3111, longitude = 69.2797;

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(PhoneLocation.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getLastLocation") || name.equals("getCurrentLocation")) {
                        Location location = new Location("fused");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        location.setAccuracy(10);
                        location.setTime(System.currentTimeMillis());
                        return Tasks.forResult(location);
                    }
                    if (name.equals("equals")) {
                        return proxy == args[0];
                    }
                    if (name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    if (name.equals("toString")) {
                        return "PhoneLocation client";
                    }
                    return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
                });
    }
}
