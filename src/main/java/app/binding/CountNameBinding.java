/*
 * Binds a LinearLayout row holding a count text and a name text. bind finds tv_count and then
 * tv_name under the given root, and keeps the root itself as the container that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class CountNameBinding implements ViewBinding {
  public final ViewGroup container;

  public final View countView;

  public final View nameView;

  public CountNameBinding(final ViewGroup container, final View countView,
      final View nameView) {
    this.container = container;
    this.countView = countView;
    this.nameView = nameView;
  }

  /**
   * If tv_count is missing, tv_name is never searched and the exception names tv_count. A root
   * that is not a LinearLayout fails with ClassCastException only after both views are found.
   */
  public static CountNameBinding bind(final View view) {
    int id;
    id = R.id.tv_count;
    final TextView countView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (countView != null) {
      id = R.id.tv_name;
      final TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (nameView != null) {
        return new CountNameBinding((LinearLayout) view, countView, nameView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
