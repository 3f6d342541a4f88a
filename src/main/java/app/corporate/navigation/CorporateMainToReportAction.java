/*
 * Builds the navigation action from the corporate main screen to the report dialog, passing the
 * created date as a string argument. Equality depends only on that date, and the action id is a
 * fixed constant that getActionId returns.
 */
package app.corporate.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

import kotlin.jvm.internal.Intrinsics;

public final class CorporateMainToReportAction implements NavDirections {
    public final String createdDate;
    /**
     * Each instance stores the same resource id, so the id plays no part in equals.
     */
    public final int actionId = R.id.action_corporateMainFragment_to_reportDialog;

    public CorporateMainToReportAction(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key "createdDate" must match the argument name the report dialog reads.
        bundle.putString("createdDate", this.createdDate);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual tolerates nulls, so two actions whose dates are both null
            // compare as equal.
            if (!(obj instanceof CorporateMainToReportAction) || !Intrinsics.areEqual(this.createdDate, ((CorporateMainToReportAction) obj).createdDate)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.createdDate.hashCode();
    }

    @Override
    public String toString() {
        return "ActionCorporateMainFragmentToReportDialog(createdDate=" + this.createdDate + ')';
    }
}
