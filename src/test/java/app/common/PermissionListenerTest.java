/*
 * Checks that PermissionListener turns Dexter reports into callbacks. A report with one denied
 * permission must give onDenied, and one with every permission granted must give onAllGranted. The
 * reports are built by reflection through Dexter's non-public constructor and adders, and each
 * callback writes into a shared string in call order.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;

public class PermissionListenerTest {

    /**
     * Each callback appends a tag, so the final string shows both which callbacks ran and their
     * order.
     */
    private final StringBuilder calls = new StringBuilder();

    private final PermissionListener listener = new PermissionListener(new PermissionCallback() {
        @Override
        public void onDenied() {
            calls.append("denied;");
        }

        @Override
        public void onAllGranted() {
            calls.append("granted;");
        }
    });

    // Dexter builds its reports itself; the test fills one the same way, through its own adders.
    private static MultiplePermissionsReport report(boolean contactsGranted) throws Exception {
        Constructor<MultiplePermissionsReport> constructor = MultiplePermissionsReport.class.getDeclaredConstructor();
        // The constructor and adders are not public, so access is forced; a renamed member makes
        // getDeclared... throw and fails the test before the listener is reached.
        constructor.setAccessible(true);
        MultiplePermissionsReport report = constructor.newInstance();
        Method granted = MultiplePermissionsReport.class.getDeclaredMethod("addGrantedPermissionResponse", PermissionGrantedResponse.class);
        granted.setAccessible(true);
        // CALL_PHONE is granted in both reports, so only READ_CONTACTS decides the outcome.
        granted.invoke(report, PermissionGrantedResponse.from("android.permission.CALL_PHONE"));
        if (contactsGranted) {
            granted.invoke(report, PermissionGrantedResponse.from("android.permission.READ_CONTACTS"));
        } else {
            Method denied = MultiplePermissionsReport.class.getDeclaredMethod("addDeniedPermissionResponse", PermissionDeniedResponse.class);
            denied.setAccessible(true);
            // The false argument marks the denial as not permanent.
            denied.invoke(report, PermissionDeniedResponse.from("android.permission.READ_CONTACTS", false));
        }
        return report;
    }

    @Test
    public void oneDeniedPermissionDeniesTheWholeRequest() throws Exception {
        // One listener handles both reports: a denied report must not stop a later granted one
        // from reaching onAllGranted.
        listener.onPermissionsChecked(report(false));
        listener.onPermissionsChecked(report(true));

        assertEquals("denied;granted;", calls.toString());
    }
}
