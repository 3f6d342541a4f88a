/*
 * Holds the single fromMenu argument of the add-promocode screen and rebuilds it from a navigation
 * Bundle. The flag defaults to false when the key is absent, and equality and hash follow that one
 * flag.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;



import androidx.navigation.NavArgs;

public final class AddPromocodeFragmentArgs implements NavArgs {
    public final boolean fromMenu;

    public AddPromocodeFragmentArgs() {
        this(false);
    }

    public AddPromocodeFragmentArgs(boolean fromMenu) {
        this.fromMenu = fromMenu;
    }

    /**
     * Requires a non-null Bundle, and returns a new instance each time.
     */
    public static final AddPromocodeFragmentArgs fromBundle(Bundle bundle) {
        boolean fromMenu;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(AddPromocodeFragmentArgs.class.getClassLoader());
        // getBoolean would also give false for a missing key, so this branch only makes the
        // default explicit.
        if (bundle.containsKey("fromMenu")) {
            fromMenu = bundle.getBoolean("fromMenu");
        } else {
            fromMenu = false;
        }
        return new AddPromocodeFragmentArgs(fromMenu);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddPromocodeFragmentArgs)) {
            return false;
        }
        if (this.fromMenu != ((AddPromocodeFragmentArgs) obj).fromMenu) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean fromMenu = this.fromMenu;
        if (fromMenu) {
            return 1;
        }
        // This line is reached only when fromMenu is false, so it returns 0.
        return fromMenu ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AddPromocodeFragmentArgs(fromMenu=").append(this.fromMenu).append(')').toString();
    }
}
