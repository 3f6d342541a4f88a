/*
 * One binding type shared by three layouts. Each constructor records a kind of 0, 1 or 2 and files
 * its views into the same five loosely typed fields. payload is an Object, so a reader has to
 * check kind before casting it: it is a TextView for kinds 0 and 2 and an ItemView for kind 1.
 * getRoot returns container for every kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CarInfoBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup container;
    public final View divider;
    public final View marker;
    public final Object payload;
    public final View badge;

    public CarInfoBinding(ImageView badge, RelativeLayout container, RelativeLayout marker, TextView divider, TextView payload) {
        this.kind = 0;
        this.container = container;
        this.divider = divider;
        this.marker = marker;
        this.payload = payload;
        this.badge = badge;
    }

    /**
     * Kind 2 passes a SwitchCompat as marker, and a plain View as badge where kind 0 passes an
     * ImageView.
     */
    public CarInfoBinding(ConstraintLayout container, SwitchCompat marker, TextView divider, TextView payload, View badge) {
        this.kind = 2;
        this.container = container;
        this.marker = marker;
        this.divider = divider;
        this.payload = payload;
        this.badge = badge;
    }

    /**
     * Kind 1 takes container as its last parameter, while the kind 0 form takes it second, so
     * argument positions are not interchangeable between forms.
     */
    public CarInfoBinding(ConstraintLayout marker, ConstraintLayout divider, ItemView payload, CoordinatorLayout badge, RelativeLayout container) {
        this.kind = 1;
        this.marker = marker;
        this.divider = divider;
        this.payload = payload;
        this.badge = badge;
        this.container = container;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
