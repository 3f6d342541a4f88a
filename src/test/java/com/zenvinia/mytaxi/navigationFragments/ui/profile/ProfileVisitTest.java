/*
 * Drives the whole app through Rider, signing up through the language, phone, code and name
 * screens and then opening Profile from the drawer. One test edits the name fields, checks the
 * drawables on the save and edit-phone buttons, saves, and reopens the profile to find the edits.
 * The other changes the phone with the code held in the backend's state. After the app goes
 * through the start screen again, it checks that the drawer header shows the new number and the
 * name. rider is created in signUp and stopped after each test, together with Koin.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.Rider;
import start.StartRun;
import uz.mytaxi.design.otptextview.OtpTextView;

/** A signed-up rider's profile, from the drawer's Profile: edits are there on the next visit, and a phone change keeps the rider in the header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVisitTest {
    /**
     * Assigned in signUp, and stop() dereferences it, so each test must call signUp first.
     */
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
        // Save and the phone's Edit show their word art, Save's untinted.
        ImageView save = (ImageView) Rider.find(R.id.fab);
        // Requires a BitmapDrawable with no tint list; a vector or a tinted icon fails this check.
        assertTrue(save.getDrawable() instanceof BitmapDrawable && save.getImageTintList() == null);
        assertTrue(((ImageView) Rider.find(R.id.editPhone)).getDrawable() instanceof BitmapDrawable);
        rider.tap(R.id.fab);
        // waitFor returns whether the condition came true, and asserting it makes a timeout fail
        // here.
        assertTrue(rider.waitFor(() -> Rider.find(R.id.fabMenu) != null, 5));

        // Reopened from the drawer, so the fields are filled anew rather than left over from the
        // first visit.
        openProfile();
        assertEquals("Aziza", ((TextView) Rider.find(R.id.nameInput)).getText().toString());
        assertEquals("Karimova", ((TextView) Rider.find(R.id.lastNameInput)).getText().toString());
    }

    @Test
    public void aPhoneChangeKeepsTheRiderInTheHeader() throws Exception {
        signUp("998901112233", "Aziz");
        // The phone-change screen sends the number only with the location allowed (the rider's answer to the system's ask).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openProfile();
        rider.tap(R.id.editPhone);
        // OK answers the dialog that the edit-phone tap brings up.
        rider.tap("OK");
        ((TextView) Rider.find(R.id.phoneText)).setText("+998907654321");
        rider.idle();
        rider.tap(R.id.fabPhoneRegister);
        assertTrue(rider.waitFor(() -> Rider.find(R.id.codeText) != null, 5));
        // USER_ID is read from the package's default preferences file, whose name is the package
        // name plus _preferences.
        String clientId = rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0).getString("USER_ID", null);
        ((TextView) Rider.find(R.id.codeText)).setText(rider.backend.state().codes.get("phone:" + clientId));
        rider.idle();
        rider.tap(R.id.fabSmsCheck);
        // A confirmed code takes the app back to the start activity, whose location settings
        // prompt must be answered before the main screen opens.
        assertTrue(rider.waitFor(() -> rider.activity instanceof StartActivity, 5));
        StartRun.answerLocationSettings(rider.activity);
        assertTrue(rider.waitFor(() -> rider.activity instanceof MainActivity && Rider.find(R.id.fabMenu) != null, 5));
        rider.tap(R.id.fabMenu);
        // The header shows the number formatted, not as it was typed.
        assertTrue(rider.waitFor(() -> Rider.findText("+998 (90) 765-43-21") != null, 3));
        assertTrue(Rider.findText("Aziz ") != null);
    }

    /**
     * Opens the drawer, waits for its Profile row, taps it, and returns once the name field exists
     * and holds text, that is, once the profile has been shown.
     */
    private void openProfile() throws Exception {
        rider.tap(R.id.fabMenu);
        rider.waitFor(() -> rider.menuRow("Profile") != null, 3);
        rider.tap("Profile");
        assertTrue(rider.waitFor(() -> Rider.find(R.id.nameInput) != null && ((TextView) Rider.find(R.id.nameInput)).length() > 0, 5));
    }

    /** The sign-up screens, which store the rider's profile on the phone. */
    private void signUp(String phone, String name) throws Exception {
        // Started with null, then taken through sign-up from the language screen onward.
        rider = Rider.start(null);
        rider.tap("English");
        rider.tap("Next");
        ((TextView) Rider.find(R.id.phone_number_edit)).setText("+" + phone);
        rider.idle();
        rider.tap(R.id.next_button);
        // The code screen must appear before its code can be entered.
        assertTrue(rider.waitFor(() -> Rider.find(R.id.optTextView) != null, 5));
        ((TextView) ((OtpTextView) Rider.find(R.id.optTextView)).getFocusView()).setText(rider.backend.state().codes.get(phone));
        assertTrue(rider.waitFor(() -> Rider.find(R.id.edit_name) != null, 5));
        ((TextView) Rider.find(R.id.edit_name)).setText(name);
        rider.idle();
        rider.tap(R.id.button_next);
        assertTrue(rider.waitFor(() -> rider.activity instanceof StartActivity, 5));
        StartRun.answerLocationSettings(rider.activity);
        // Sign-up ends on the main activity, after the start activity's location settings prompt
        // is answered.
        assertTrue(rider.waitFor(() -> rider.activity instanceof MainActivity, 5));
    }
}
