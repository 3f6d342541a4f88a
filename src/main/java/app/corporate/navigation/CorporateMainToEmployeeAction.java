/*
 * Builds the navigation action from the corporate main screen to the employee screen, carrying the
 * clients count as an argument. Equality and hashing depend only on that count, so two actions
 * with the same count are treated as equal.
 */
package app.corporate.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public final class CorporateMainToEmployeeAction implements NavDirections {
    public final int clientsCount;

    public CorporateMainToEmployeeAction(int clientsCount) {
        this.clientsCount = clientsCount;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving destination must read this integer under the same key, "clients_count".
        bundle.putInt("clients_count", this.clientsCount);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_corporateMainFragment_to_employeeFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // A different object is equal only if it is the same class and has the same count.
            return (obj instanceof CorporateMainToEmployeeAction) && this.clientsCount == ((CorporateMainToEmployeeAction) obj).clientsCount;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash. For example, clientsCount 5 gives hash 5, which
        // stays consistent with equals.
        return this.clientsCount;
    }

    @Override
    public String toString() {
        return "ActionCorporateMainFragmentToEmployeeFragment(clientsCount=" + this.clientsCount + ')';
    }
}
