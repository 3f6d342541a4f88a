/*
 * Binds either of two list layouts that share a RecyclerView, a TextView and an action view. One
 * has a FrameLayout root with a LinearLayout action; the other has a ConstraintLayout root with an
 * AppCompatButton action. Both constructors fill the same four fields, so callers use list, text
 * and actionView without knowing which layout was bound.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    /**
     * The root view of this layout.
     */
    public final ViewGroup rootView;

    public final RecyclerView list;

    public final TextView text;

    public final View actionView;

    public ListScreenBinding(
        FrameLayout rootView,
        RecyclerView list,
        TextView text,
        LinearLayout actionView) {
        this.rootView = rootView;
        this.list = list;
        this.text = text;
        this.actionView = actionView;
    }

    /**
     * Parameter order differs from the FrameLayout form: the action view comes before the list and
     * the text.
     */
    public ListScreenBinding(
        ConstraintLayout rootView,
        AppCompatButton actionView,
        RecyclerView list,
        TextView text) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.list = list;
        this.text = text;
    }

    /** The list, under the cancel-reason dialog's name. */
    public RecyclerView getRvReason() {
        return list;
    }

    /** The action view, under the cancel-reason dialog's name. */
    public View getActionButton() {
        return actionView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
