/*
 * Carries the one required navigation argument, "clients_count", to the employee screen.
 * fromBundle reads it from a Bundle, and equality, hashing and the string form all depend only on
 * that int.
 */
package corporate.employee;

import android.os.Bundle;

public final class EmployeeFragmentArgs implements androidx.navigation.NavArgs {
    public final int clientsCount;

    public EmployeeFragmentArgs(int clientsCount) {
        this.clientsCount = clientsCount;
    }

    public static final EmployeeFragmentArgs fromBundle(Bundle bundle) {
        // The Bundle's class loader is set to this class's loader before the key is read.
        bundle.setClassLoader(EmployeeFragmentArgs.class.getClassLoader());
        // A missing key is rejected rather than read as getInt's default of 0, because the
        // argument has no declared default.
        if (!bundle.containsKey("clients_count")) {
            throw new IllegalArgumentException("Required argument \"clients_count\" is missing and does not have an android:defaultValue");
        }
        int clientsCount = bundle.getInt("clients_count");
        return new EmployeeFragmentArgs(clientsCount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmployeeFragmentArgs)) {
            return false;
        }
        EmployeeFragmentArgs args = (EmployeeFragmentArgs) other;
        return this.clientsCount == args.clientsCount;
    }

    @Override
    public final int hashCode() {
        // The count itself serves as the hash, e.g. 5 hashes to 5, which matches equals comparing
        // only that field.
        return this.clientsCount;
    }

    @Override
    public final String toString() {
        // For a count of 5 this gives "EmployeeFragmentArgs(clientsCount=5)".
        return new StringBuilder("EmployeeFragmentArgs(clientsCount=").append(this.clientsCount).append(')').toString();
    }
}
