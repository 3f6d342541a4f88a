/*
 * Navigation directions from the change-phone-number screen to the verify screen, carrying the
 * phone number as an argument. The navigation component calls getActionId for the fixed action and
 * getArguments for a new Bundle on each call. Equality depends only on phone, since every instance
 * gets the same action id from the constructor.
 */
package app.phone2;

import android.os.Bundle;

import com.zenvinia.mytaxi.R;

import java.util.Objects;

import androidx.navigation.NavDirections;

public final class ActionToVerifyUpdatePhoneNumber implements NavDirections {
    public final String phone;
    public final int actionId;

    @Override
    public String toString() {
        return "ActionChangePhoneNumberFragmentToFragmentVerifyUpdatePhoneNumber(phone=" + phone + ')';
    }

    public ActionToVerifyUpdatePhoneNumber(final String phone) {
        this.phone = phone;
        this.actionId = R.id.action_changePhoneNumberFragment_to_fragmentVerifyUpdatePhoneNumber;
    }

    @Override
    public Bundle getArguments() {
        final Bundle arguments = new Bundle();
        // The destination receives the number under the "phone" key.
        arguments.putString("phone", this.phone);
        return arguments;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionToVerifyUpdatePhoneNumber)) {
            return false;
        }
        final ActionToVerifyUpdatePhoneNumber that = (ActionToVerifyUpdatePhoneNumber) other;
        if (!Objects.equals(this.phone, that.phone)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.phone.hashCode();
    }
}
