package uz.mytaxi.feature.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.Rider;
import start.StartRun;
import uz.mytaxi.design.otptextview.OtpTextView;

/** A new rider signs up: language, phone, the SMS code (a wrong one first), name, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void aNewRiderSignsUpWithTheSmsCodeAndReachesTheMainScreen() throws Exception {
        rider = Rider.start(null);
        rider.tap("English");
        rider.tap("Next");
        ((TextView) Rider.find(R.id.phone_number_edit)).setText("+998901112233");
        rider.idle();
        rider.tap(R.id.next_button);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.optTextView) != null, 5));
        // The toolbar's back arrow goes back to the phone screen; Next comes back.
        Toolbar toolbar = (Toolbar) Rider.find(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) rider.tap(toolbar.getChildAt(i));
        }
        assertTrue(rider.waitFor(() -> Rider.find(R.id.optTextView) == null && Rider.find(R.id.phone_number_edit) != null, 5));
        rider.tap(R.id.next_button);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.optTextView) != null, 5));
        String code = rider.backend.state().codes.get("998901112233");

        // A wrong code is refused: the boxes empty and show the error state.
        OtpTextView otp = (OtpTextView) Rider.find(R.id.optTextView);
        ((TextView) otp.getFocusView()).setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(rider.waitFor(() -> Shadows.shadowOf((GradientDrawable) otp.getCells().get(0).getBackground()).getStrokeColor() == Color.RED, 5));
        assertEquals("", otp.getOtp());

        ((TextView) otp.getFocusView()).setText(code);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.edit_name) != null, 5));
        ((TextView) Rider.find(R.id.edit_name)).setText("Aziz");
        rider.idle();
        rider.tap(R.id.button_next);
        assertTrue(rider.waitFor(() -> rider.activity instanceof StartActivity, 5));
        StartRun.answerLocationSettings(rider.activity);
        assertTrue(rider.waitFor(() -> rider.activity instanceof MainActivity, 5));

        // The stored token is a live session of this rider at the stand-in, which holds the name.
        SharedPreferences preferences = rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0);
        String profile = new OkHttpClient().newCall(new Request.Builder()
                .url(rider.backend.baseUrl() + "v1/clients/" + preferences.getString("USER_TOKEN", null) + "/profile").build())
                .execute().body().string();
        assertTrue(profile, profile.contains("\"first_name\":\"Aziz\"") && profile.contains("\"phone\":\"998901112233\""));
        // The drawer's header shows the stored phone in its own form.
        assertTrue(rider.waitFor(() -> Rider.find(R.id.fabMenu) != null, 5));
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> Rider.findText("+998 (90) 111-22-33") != null, 3));
    }
}
