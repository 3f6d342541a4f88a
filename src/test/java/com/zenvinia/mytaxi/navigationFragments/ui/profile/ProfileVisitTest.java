package com.zenvinia.mytaxi.navigationFragments.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;
import start.StartRun;
import uz.mytaxi.design.otptextview.OtpTextView;

/** A signed-up rider's profile edits, saved from the drawer's Profile, are there on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVisitTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void profileEditsSurviveASecondVisit() throws Exception {
        signUp("998901112233", "Aziz");
        openProfile();
        ((TextView) Rider.find(R.id.nameInput)).setText("Aziza");
        ((TextView) Rider.find(R.id.lastNameInput)).setText("Karimova");
        rider.idle();
        rider.tap(R.id.fab);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.fabMenu) != null, 5));

        openProfile();
        assertEquals("Aziza", ((TextView) Rider.find(R.id.nameInput)).getText().toString());
        assertEquals("Karimova", ((TextView) Rider.find(R.id.lastNameInput)).getText().toString());
    }

    private void openProfile() throws Exception {
        rider.tap(R.id.fabMenu);
        rider.waitFor(() -> Rider.findText("Profile") != null, 3);
        rider.tap("Profile");
        assertTrue(rider.waitFor(() -> Rider.find(R.id.nameInput) != null && ((TextView) Rider.find(R.id.nameInput)).length() > 0, 5));
    }

    /** The sign-up screens, which store the rider's profile on the phone (a stored session alone does not). */
    private void signUp(String phone, String name) throws Exception {
        rider = Rider.start(null);
        rider.tap("English");
        rider.tap("Next");
        ((TextView) Rider.find(R.id.phone_number_edit)).setText("+" + phone);
        rider.idle();
        rider.tap(R.id.next_button);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.optTextView) != null, 5));
        ((TextView) ((OtpTextView) Rider.find(R.id.optTextView)).getFocusView()).setText(rider.backend.state().codes.get(phone));
        assertTrue(rider.waitFor(() -> Rider.find(R.id.edit_name) != null, 5));
        ((TextView) Rider.find(R.id.edit_name)).setText(name);
        rider.idle();
        rider.tap(R.id.button_next);
        assertTrue(rider.waitFor(() -> rider.activity instanceof StartActivity, 5));
        StartRun.answerLocationSettings(rider.activity);
        assertTrue(rider.waitFor(() -> rider.activity instanceof MainActivity, 5));
    }
}
