package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mapbox.maps.MapView;

import androidx.viewbinding.ViewBinding;

public final class MapDrawerBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final MapView mapView;

  public final RecyclerView listView;

  /**
   * Nested binding for an included layout. Check its variant before using its generic views,
   * because their real types differ per variant.
   */
  public final StoryTitleBinding storyTitleBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * titleText and subtitleText are both TextView, so their argument order is checked only by
   * position, not by the compiler.
   */
  public MapDrawerBinding(final CoordinatorLayout rootView,
      final ConstraintLayout rootLayout, final DrawerLayout drawerLayout,
      final NavigationView navigationView, final MapView mapView, final RecyclerView listView,
      final StoryTitleBinding storyTitleBinding, final TextView titleText,
      final TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.mapView = mapView;
    this.listView = listView;
    this.storyTitleBinding = storyTitleBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
