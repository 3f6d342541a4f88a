/*
 * Navigation listener that looks up the drawer layout by id on each destination change. For the
 * order creation destination it sets lock mode 0, which is unlocked. Every other destination goes
 * through the layout's t call instead.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import activity.BaseActivity;


public final class DrawerStateNavListener implements NavController.OnDestinationChangedListener  {

    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {

        BaseActivity host = this.activity;
        int noValue = MainActivity.NO_VALUE;

        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // The view is looked up again on every change and used without a null check, so the
        // activity's layout must contain drawer_layout.
        DrawerLayout drawerLayout = (DrawerLayout)host
                .findViewById(R.id.drawer_layout);

        // Any destination other than createOrder passes 1 and 8388611 to t. createOrder sets lock
        // mode 0.
        if (destination.getId() != R.id.createOrder) {
            drawerLayout.t(1, 8388611);
        } else {
            drawerLayout.setDrawerLockMode(0);
        }

    }

    public DrawerStateNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
