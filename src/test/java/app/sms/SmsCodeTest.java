package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;


import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.zenvinia.mytaxi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.Rider;

/** The code screens take the code that Play services' SMS retriever reads from the SMS: sign-up's and the phone change's. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theSignUpCodeFieldIsFilledFromTheSms() throws Exception {
        rider = Rider.start(null);
        rider.tap("Next");
        ((TextView) Rider.find(R.id.phone_number_edit)).setText("+998901230037");
        rider.idle();
        rider.tap(R.id.next_button);
        assertTrue(rider.waitFor(() -> shows("Code from the SMS"), 5));

        retrieved(rider.backend.state().codes.get("998901230037"));
        // The full code goes to the stand-in at once, and the sign-up moves on.
        assertTrue(rider.waitFor(() -> rider.backend.state().requests.contains("POST /v1/token") && !shows("Code from the SMS"), 5));
    }

    @Test
    public void thePhoneChangeCodeFieldIsFilledFromTheSms() throws Exception {
        rider = Rider.start("998901230038");
        rider.openMenu();
        rider.tap(rider.menuRow("Profile"));
        rider.tap(R.id.editPhone);
        rider.tap("OK");
        ((TextView) Rider.find(R.id.phoneText)).setText("+998901230039");
        // The rider allowed the location at the start; the new number is sent with it.
        Shadows.shadowOf(rider.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        rider.tap(R.id.fabPhoneRegister);
        assertTrue(rider.waitFor(() -> shows(R.id.codeText), 5));

        String code = rider.backend.state().codes.values().stream().reduce((first, last) -> last).get();
        retrieved(code);
        assertEquals(code, ((TextView) Rider.find(R.id.codeText)).getText().toString());
    }

    /** The SMS_RETRIEVED broadcast as Play services sends it, holding the permission it is sent with. */
    private void retrieved(String code) throws Exception {
        Shadows.shadowOf(rider.activity.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        rider.activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(rider.activity.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> MyTaxi: your code is " + code + "\nFA+9qCX9VSu"));
        rider.idle();
    }

    private static boolean shows(Object textOrId) {
        try {
            return (textOrId instanceof String ? Rider.findText((String) textOrId) : Rider.find((Integer) textOrId)) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
