/*
 * Handles clicks for two profile actions picked by an int code. Code 0 validates the name, surname
 * and e-mail fields in order, and the first failure shows a localized alert and stops. If all
 * pass, it sends a profile update when the edited user differs from the stored one, starts a photo
 * upload when a photo file is set, and navigates up only when neither applies. Any other code
 * opens the system app-details settings page.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import java.io.File;
import java.util.regex.Pattern;

import androidx.navigation.fragment.NavHostFragment;
import forms.ProfileUpdateData;

/**
 * @noinspection EnhancedSwitchMigration
 */
public final class ProfileActionClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    /**
     * 0 validates and saves the profile; any other value opens the app settings screen.
     */
    public final int action;

    public ProfileActionClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ProfileFragment profileFragment = fragment;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                String string;
                // Length is checked before the pattern, on the raw untrimmed text, so a
                // 21-character name gets the too-long message rather than the invalid one.
                if (profileFragment.getBinding().nameInput.length() > 20) {
                    string = profileFragment.getString(R.string.more_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.more_name)");
                    ExtensionsKt.showAlertDialog(profileFragment, string);
                    return;
                } else if (profileFragment.getBinding().lastNameInput.length() > 20) {
                    string = profileFragment.getString(R.string.more_lastName);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.more_lastName)");
                    ExtensionsKt.showAlertDialog(profileFragment, string);
                    return;
                }

                boolean nameValid = false;
                try {
                    // matches() needs the whole trimmed text to be at least two Unicode letters or
                    // apostrophes: "O'Neil" passes, "Anne Marie" fails on the space and "A" fails
                    // on length.
                    nameValid = Pattern.compile("^[\\p{L}']{2,}").matcher(String.valueOf(profileFragment.getBinding().nameInput.getText()).trim()).matches();
                } catch (Exception e) {
                    // treated as not matching
                }
                if (!nameValid) {
                    string = profileFragment.getString(R.string.invalid_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_name)");
                    ExtensionsKt.showAlertDialog(profileFragment, string);
                    return;
                }

                boolean lastNameValid = false;
                try {
                    lastNameValid = Pattern.compile("^[\\p{L}']{2,}").matcher(profileFragment.getBinding().lastNameInput.getText().toString().trim()).matches();
                } catch (Exception e) {
                    // treated as not matching
                }
                if (!lastNameValid) {
                    string = profileFragment.getString(R.string.invalid_surname);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_surname)");
                    ExtensionsKt.showAlertDialog(profileFragment, string);
                    return;
                }

                String emailText = profileFragment.getBinding().emailInput.getText().toString();
                // An empty field becomes null, so the pattern check below runs only for non-empty
                // text.
                String email = Intrinsics.areEqual("", emailText) ? null : emailText;
                // an empty e-mail is accepted
                boolean emailValid = true;
                if (!TextUtils.isEmpty(email)) {
                    emailValid = false;
                    try {
                        emailValid = Pattern.compile("[A-Z\\da-z._%+-]{3,}+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,4}").matcher(email != null ? email : "").matches();
                    } catch (Exception e) {
                        // treated as not matching
                    }
                }
                if (!emailValid) {
                    string = profileFragment.getString(R.string.invalid_email);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_email)");
                    ExtensionsKt.showAlertDialog(profileFragment, string);
                    return;
                }

                // The user and photo file are read once here, but the last check below reads
                // photoFile and the LiveData value again.
                User dataObj = profileFragment.userLiveData.getValue();
                File file = profileFragment.photoFile;
                // The update is sent only when the edited user is non-null and differs from
                // currentUser by equals.
                if (!Intrinsics.areEqual(profileFragment.currentUser, profileFragment.userLiveData.getValue()) && dataObj != null) {
                    ProfileUpdateData profileUpdateData = new ProfileUpdateData(profileFragment.getSessionStorage().getUserId(), dataObj.getName(), dataObj.getLastName(), dataObj.getGender(), dataObj.getBorn(), dataObj.getEmail());
                    profileFragment.getViewModel().updateProfile(profileUpdateData);
                }
                if (file != null) {
                    profileFragment.isRegistering = true;
                    profileFragment.getViewModel().uploadPhoto(file, profileFragment.getSessionStorage().getUserId());
                }
                // The screen is left at once only when nothing changed and no photo is pending;
                // after an update or an upload it stays open.
                if (Intrinsics.areEqual(profileFragment.currentUser, profileFragment.userLiveData.getValue()) && profileFragment.photoFile == null) {
                    NavHostFragment.findNavController(profileFragment).navigateUp();
                }
                return;
            }
            default: {
                Fragment profileFragment = fragment;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "com.zenvinia.mytaxi", null));
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileFragment.startActivity(intent);
                break;
            }
        }
    }
}
