/*
 * Holds the profile screen's single boolean navigation argument, mode, with true as the default
 * when it is absent. It is read from a Bundle and compared by value.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class ProfileFragmentArgs implements NavArgs {
    public final boolean mode;

    public ProfileFragmentArgs() {
        this(true);
    }

    public ProfileFragmentArgs(boolean mode) {
        this.mode = mode;
    }

    public static final ProfileFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ProfileFragmentArgs.class.getClassLoader());
        // A bundle without the "mode" key yields true, the same as the no-argument constructor.
        return new ProfileFragmentArgs(bundle.containsKey("mode") ? bundle.getBoolean("mode") : true);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileFragmentArgs)) {
            return false;
        }
        ProfileFragmentArgs profileFragmentArgs = (ProfileFragmentArgs) obj;
        return this.mode == profileFragmentArgs.mode;
    }

    /**
     * Returns 1 for true and 0 for false, in line with equals, which compares only mode.
     */
    public final int hashCode() {
        boolean mode = this.mode;
        int hash = 1;
        if (!mode) {
            hash = mode ? 1 : 0;
        }
        return hash;
    }

    public final String toString() {
        return "ProfileFragmentArgs(mode=" + this.mode + ')';
    }
}
