/*
 * Binds a log row that shows a class, date, message and tag as four TextViews under a LinearLayout
 * root. bind looks up each view by ID in that order and builds the binding only when all four are
 * found. The first missing view ends the search and is reported by resource name. A second
 * constructor accepts broader types and holds date as a plain Object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class LogEntryBinding implements ViewBinding {

    /**
     * The root view of this layout.
     */
    public final ViewGroup rootView;

    public final View clazz;

    public final Object date;

    public final View message;

    public final View tag;

    public LogEntryBinding(
        ViewGroup rootView,
        Object date,
        ViewGroup message,
        View clazz,
        ViewGroup tag) {
        this.rootView = rootView;
        this.date = date;
        this.message = message;
        this.clazz = clazz;
        this.tag = tag;
    }

    public LogEntryBinding(
        LinearLayout rootView,
        TextView clazz,
        TextView date,
        TextView message,
        TextView tag) {
        this.rootView = rootView;
        this.clazz = clazz;
        this.date = date;
        this.message = message;
        this.tag = tag;
    }

    public static LogEntryBinding bind(View rootView) {

        // id tracks the view currently being looked up, so the exception after the nested checks
        // names the first missing one. For example, if clazz is absent the message names
        // R.id.clazz and the other three are never searched.
        int id;
        id = R.id.clazz;
        TextView clazz = (TextView) rootView.findViewById(R.id.clazz);
        if (clazz != null) {
            id = R.id.date;
            TextView date = (TextView) rootView.findViewById(R.id.date);
            if (date != null) {
                // The message view is looked up by the ID declared in com.mapbox.maps.R, not the
                // app's own R class.
                id = com.mapbox.maps.R.id.message;
                TextView message = (TextView) rootView.findViewById(com.mapbox.maps.R.id.message);
                if (message != null) {
                    id = R.id.tag;
                    TextView tag = (TextView) rootView.findViewById(R.id.tag);
                    if (tag != null) {
                        return new LogEntryBinding((LinearLayout) rootView, clazz, date, message, tag);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
