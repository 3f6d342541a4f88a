/*
 * Feeds SMS retriever broadcasts straight into SmsReceiver.onReceive and records, in order, what
 * its CodeListener hears in a list. Each receive call builds a fresh receiver, so only the list
 * carries over between calls. JUnit makes a new test instance, and so a new list, for each test.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import smscode.CodeListener;

/** The SMS retriever broadcast: the verification code is taken from the message text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsReceiverTest {

    private final List<String> events = new ArrayList<>();

    private void receive(int statusCode, String message) {
        SmsReceiver receiver = new SmsReceiver();
        receiver.setListener(new CodeListener() {
            @Override
            public void onSmsRetrieved(String code) {
                events.add("code " + code);
            }

            @Override
            public void onSmsTimeout() {
                events.add("timeout");
            }
        });
        Intent intent = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Status 0 is the Play services success code and 15 its timeout code; the message extra is
        // left out entirely when null, as in the timeout case.
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(statusCode));
        if (message != null) {
            intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
        }
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void aSixDigitCodeWinsOverAFourDigitOne() {
        // This message holds both a six-digit and a four-digit number, and only 123456 is passed
        // on; a message whose only number has four digits still yields that number.
        receive(0, "Your MyTaxi code: 123456. Ref 7788");
        receive(0, "PIN 4321");
        assertEquals(List.of("code 123456", "code 4321"), events);
    }

    @Test
    public void noCodeInTheMessageGivesNoCallbackAndATimeoutIsPassedOn() {
        receive(0, "Welcome to MyTaxi");
        assertTrue(events.isEmpty());
        receive(15, null);
        assertEquals(List.of("timeout"), events);
    }
}
