/*
 * Binds the map screen with its navigation drawer. bind passes the root and six views found by id
 * to the constructor and leaves the story-title binding null. It then binds the drawer header and
 * stores it under two field names. getRoot returns the CoordinatorLayout the constructor received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.databinding.NavHeaderMainBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mapbox.maps.MapView;

import androidx.viewbinding.ViewBinding;

public final class MapDrawerBinding implements ViewBinding {
  /**
   * Kept so getRoot returns the exact view given to bind, unlike the bindings that climb to the
   * topmost ancestor.
   */
  private final CoordinatorLayout rootView;

  public final ConstraintLayout rootLayout;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final MapView mapView;

  public final RecyclerView listView;

  public final StoryTitleBinding storyTitleBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  public MapDrawerBinding(final CoordinatorLayout rootView,
      final ConstraintLayout rootLayout, final DrawerLayout drawerLayout,
      final NavigationView navigationView, final MapView mapView, final RecyclerView listView,
      final StoryTitleBinding storyTitleBinding, final TextView titleText,
      final TextView subtitleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.mapView = mapView;
    this.listView = listView;
    this.storyTitleBinding = storyTitleBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    /** The drawer's header (nav_header_main); navHeaderMain is the same binding under its other name. */
    public NavHeaderMainBinding headerBinding;

    /**
     * Both header fields are public and non-final, so code that reassigns one of them leaves the
     * other pointing at the old binding.
     */
    public NavHeaderMainBinding navHeaderMain;

    /** Binds activity_test: the window, the map under the nav host, and the drawer with its header. */
    public static MapDrawerBinding bind(final View view) {
        // findViewById results are not checked, so a missing id leaves null in that field. Only
        // the casts can fail, with ClassCastException, when a found view has another type.
        MapDrawerBinding binding = new MapDrawerBinding((CoordinatorLayout) view,
            (ConstraintLayout) view.findViewById(R.id.root_layout),
            (DrawerLayout) view.findViewById(R.id.drawer_layout),
            (NavigationView) view.findViewById(R.id.navigation_view),
            (MapView) view.findViewById(R.id.map_view),
            (RecyclerView) view.findViewById(R.id.list_view),
            // activity_test holds no story title.
            null,
            (TextView) view.findViewById(R.id.title_text),
            (TextView) view.findViewById(R.id.subtitle_text));
        // Runs after the constructor because the header fields are not constructor parameters; the
        // header is looked up by the nav_header_main id under the root.
        binding.headerBinding = NavHeaderMainBinding.bind(view.findViewById(R.id.nav_header_main));
        binding.navHeaderMain = binding.headerBinding;
        return binding;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
