/*
 * Inflates the trip list item layout and binds its views, checking that each required child exists
 * before building the holder. inflate looks up the required IDs in a fixed nested order and
 * records each one in missingId just before its lookup. The first lookup that returns null ends
 * the chain, and that ID's resource name goes into a NullPointerException. The ln1 and ln2
 * children must exist but are not kept in the holder.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

public final class TripItemBinding implements ViewBinding {

    /**
     * The item's top-level view, which inflate casts from the inflated root.
     */
    public final ConstraintLayout rootLayout;

    public final TextView clientNameText;

    public final TextView clientPhoneText;

    public final TextView fromText;

    public final LinearLayout tripCard;

    public final TextView tripDateText;

    public final TextView tripTimeText;

    public final TextView toText;

    /**
     * Stores the views as given. inflate has already confirmed that none of them is null.
     */
    public TripItemBinding(ConstraintLayout constraintLayout, LinearLayout tripCard, TextView clientNameText, TextView clientPhoneText, TextView fromText, TextView tripTimeText, TextView toText, TextView tripDateText) {
        this.rootLayout = constraintLayout;
        this.tripCard = tripCard;
        this.clientNameText = clientNameText;
        this.clientPhoneText = clientPhoneText;
        this.fromText = fromText;
        this.tripTimeText = tripTimeText;
        this.toText = toText;
        this.tripDateText = tripDateText;
    }

    /**
     * attachToRoot is false, so parent only supplies layout parameters, and the returned view is
     * the item root, not yet added to parent.
     */
    public static TripItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_trip, parent, false);
        // missingId is updated before each lookup, so when a lookup fails it names exactly that
        // view; e.g. if tvFrom is absent, the chain stops with missingId equal to R.id.tvFrom.
        int missingId = R.id.ln1;
        // ln1 and ln2 are only checked for presence. A found view of another type makes its cast
        // throw ClassCastException instead.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ln1) != null) {
            missingId = R.id.ln2;
            if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ln2) != null) {
                missingId = R.id.tripCard;
                LinearLayout tripCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tripCard);
                if (tripCard != null) {
                    missingId = R.id.tvClientName;
                    TextView clientNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvClientName);
                    if (clientNameText != null) {
                        missingId = R.id.tvClientPhone;
                        TextView clientPhoneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvClientPhone);
                        if (clientPhoneText != null) {
                            missingId = R.id.tvFrom;
                            TextView fromText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvFrom);
                            if (fromText != null) {
                                missingId = R.id.tvTime;
                                TextView tripTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTime);
                                if (tripTimeText != null) {
                                    missingId = R.id.tvTo;
                                    TextView toText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTo);
                                    if (toText != null) {
                                        missingId = R.id.tvTripDate;
                                        TextView tripDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTripDate);
                                        if (tripDateText != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level view must be one.
                                            return new TripItemBinding((ConstraintLayout) root, tripCard, clientNameText, clientPhoneText, fromText, tripTimeText, toText, tripDateText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName gives the full package:type/entry
        // name of that ID for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that was inflated as the item root.
        return rootLayout;
    }
}
