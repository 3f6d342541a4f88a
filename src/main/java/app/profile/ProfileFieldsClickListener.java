/*
 * A click listener whose onClick does nothing.
 */
package app.profile;

import android.view.View;

public final class ProfileFieldsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
