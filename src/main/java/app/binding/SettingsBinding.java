/*
 * Holds a settings screen's title, two platform Switch widgets, two layouts and an AppCompat
 * toolbar, with the root taken from the title.
 */
package app.binding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final Switch firstSwitch;

  public final Switch secondSwitch;

  public final LinearLayout bodyLayout;

  public final Toolbar toolbar;

  public SettingsBinding(final TextView titleText, final LinearLayout headerLayout,
      final Switch firstSwitch, final Switch secondSwitch,
      final LinearLayout bodyLayout, final Toolbar toolbar) {
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.bodyLayout = bodyLayout;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // titleText anchors the root, so it must be non-null. The topmost ancestor it returns is
        // the settings layout only until that layout is added to a parent.
        return titleText.getRootView();
    }
}
