/*
 * Navigation listener that locks MainActivity's drawer closed on every destination except order
 * creation and unlocks it there. It does this through the activity's view binding each time the
 * destination changes.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import app.binding.MapDrawerBinding;


public final class DrawerLockNavListener implements NavController.OnDestinationChangedListener{
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {

        MainActivity host = this.activity;
        int noValue = MainActivity.NO_VALUE;

        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // Unlocked only on the order creation screen, locked elsewhere
        int lockMode = (destination.getId() == R.id.createOrder ? 1 : 0) ^ 1;

        MapDrawerBinding binding = host.binding;
        // Throws NullPointerException if the activity's binding is still null when navigation
        // reports a destination.
        Intrinsics.checkNotNull(binding);

        // Mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED and mode 1 is LOCK_MODE_LOCKED_CLOSED. The XOR
        // turns a match (1) into 0 and a miss (0) into 1.
        binding.drawerLayout.setDrawerLockMode(lockMode);

    }

    public DrawerLockNavListener(MainActivity activity) {
        this.activity = activity;
    }

}
