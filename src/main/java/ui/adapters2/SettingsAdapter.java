/*
 * Shows a mixed settings list of ListItem subtypes, each mapped to its own layout and view holder.
 * getItemViewType returns the layout resource id for the item, and onCreateViewHolder inflates
 * that id and wraps it in the matching binding and BindableViewHolder. onBindViewHolder then hands
 * the item, plus a flag about the following item, to the holder's bind. List diffs come from a
 * CompositeDiffCallback built from five item-specific callbacks, and taps reach the callback in
 * itemClickListener through SettingsClickListener.
 */
package ui.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.RelativeHolderBinding;
import app.binding.SimpleViewBinding;
import app.binding.PlainViewBinding;
import app.binding.CarInfoBinding;
import app.binding.BlurBackgroundBinding;
import kotlin.Unit;
import app.diff.CategoryItemDiffCallback;
import app.diff.CompositeDiffCallback;
import app.diff.SwitchItemDiffCallback;
import app.diff.ExitItemDiffCallback;
import app.diff.UserAgreementItemDiffCallback;
import app.diff.EmptyItemDiffCallback;
import kotlin.jvm.functions.Function1;
import ui.holder.BindableViewHolder;
import ui.holder.EmptyItemViewHolder;
import ui.holder.FrameItemViewHolder;
import ui.holder.PlaceholderItemViewHolder;
import ui.holder.TextItemViewHolder;
import ui.holder.SwitchItemViewHolder;
import items.ListItem;
import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

public final class SettingsAdapter extends ListAdapter<ListItem, BindableViewHolder> {
    /**
     * Null until the caller sets it, and taps on rows do nothing while it is null.
     */
    public SettingsClickListenerHolder itemClickListener;

    public SettingsAdapter() {
        super(new CompositeDiffCallback(new CategoryItemDiffCallback(), new UserAgreementItemDiffCallback(), new EmptyItemDiffCallback(), new SwitchItemDiffCallback(), new ExitItemDiffCallback()));
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is the layout resource id returned by getItemViewType
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        // missingId starts as the last lookup for the switch and main rows, and missingTextId as
        // the last lookup for the user-agreement row. Each case overwrites its id only when an
        // earlier lookup fails, so a switch row missing only v_divider reports v_divider.
        int missingId = R.id.v_divider;
        int missingTextId = R.id.tv_content;
        BindableViewHolder holder;
        // The same id that was inflated selects the case, so each binding casts the root of the
        // layout it expects, and an id not listed throws IllegalArgumentException.
        switch (viewType) {
            case R.layout.settings_empty_item: {
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                // Empty rows are a bare FrameLayout root with no children to look up.
                SimpleViewBinding binding = new SimpleViewBinding((FrameLayout) view);
                holder = new FrameItemViewHolder(binding);
                break;
            }
            case R.layout.settings_exit_item: {
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                PlainViewBinding binding = new PlainViewBinding((ConstraintLayout) view);
                holder = new EmptyItemViewHolder(binding);
                break;
            }
            case R.layout.settings_item_switcher: {
                // Looks up the switch, the two text views and the divider in turn, and the first
                // one that is absent decides the id reported below.
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.sw_item);
                if (switchCompat != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_text);
                        if (textView2 != null) {
                            View divider = ViewBindings.findChildViewById(view, R.id.v_divider);
                            if (divider != null) {
                                CarInfoBinding binding = new CarInfoBinding((ConstraintLayout) view, switchCompat, textView, textView2, divider);
                                holder = new SwitchItemViewHolder(binding);
                                break;
                            }
                        } else {
                            missingId = R.id.tv_content_text;
                        }
                    } else {
                        missingId = R.id.tv_content;
                    }
                } else {
                    missingId = R.id.sw_item;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Main rows need an arrow image instead of a switch; otherwise the lookup chain and
            // error handling match the switch case.
            case R.layout.settings_main_item: {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_next);
                if (imageView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_text);
                        if (textView2 != null) {
                            View divider = ViewBindings.findChildViewById(view, R.id.v_divider);
                            if (divider != null) {
                                BlurBackgroundBinding binding = new BlurBackgroundBinding((ConstraintLayout) view, imageView, textView, textView2, divider);
                                holder = new TextItemViewHolder(binding);
                                break;
                            }
                        } else {
                            missingId = R.id.tv_content_text;
                        }
                    } else {
                        missingId = R.id.tv_content;
                    }
                } else {
                    missingId = R.id.img_next;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.settings_user_agreement: {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_next);
                if (imageView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (textView != null) {
                        // Only the arrow image and the content text are needed here, and if the
                        // text view is missing, missingTextId keeps its tv_content default.
                        RelativeHolderBinding binding = new RelativeHolderBinding((ConstraintLayout) view, imageView, textView, 3);
                        holder = new PlaceholderItemViewHolder(binding);
                        break;
                    }
                } else {
                    missingTextId = R.id.img_next;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingTextId)));
            }
            default:
                throw new IllegalArgumentException("Wrong settings item type");
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each ListItem subtype maps to exactly one layout id. For example, a SwitchItem yields
        // settings_item_switcher, which onCreateViewHolder turns into a SwitchItemViewHolder.
        ListItem listItem = getItem(position);
        if (listItem instanceof ListItem.MainItem) {
            return R.layout.settings_main_item;
        }
        if (listItem instanceof ListItem.UserAgreementItem) {
            return R.layout.settings_user_agreement;
        }
        if (listItem instanceof ListItem.EmptyItem) {
            return R.layout.settings_empty_item;
        }
        if (listItem instanceof ListItem.SwitchItem) {
            return R.layout.settings_item_switcher;
        }
        if (listItem instanceof ListItem.ExitItem) {
            return R.layout.settings_exit_item;
        }
        // Any other subtype fails here before a holder is created, with the same message as the
        // default case in onCreateViewHolder.
        throw new IllegalArgumentException("Wrong settings item type");
    }

    @Override
    public void onBindViewHolder(BindableViewHolder bindableViewHolder, int position) {
        ListItem listItem = getItem(position);
        // Stays null for the last row, because getItem past the end throws and the catch swallows
        // it, so the flag passed to bind is then true.
        ListItem nextItem = null;
        try {
            nextItem = getItem(position + 1);
        } catch (Exception ignored) {
        }
        // The flag is false only when the next row is an EmptyItem. For example, with rows main,
        // empty and exit, position 0 gets false while positions 1 and 2 get true.
        bindableViewHolder.bind(listItem, !(nextItem instanceof ListItem.EmptyItem));
        // A new listener per bind captures this row's item, so taps report the current item even
        // after the row is recycled.
        bindableViewHolder.itemView.setOnClickListener(new SettingsClickListener(bindableViewHolder.itemView, this, listItem));
    }

    /**
     * Holds the Kotlin callback for a tapped settings row, and the cast narrows the wildcard
     * parameter type to the stored one.
     */
    public static final class SettingsClickListenerHolder {
        public final Function1<ListItem, Unit> listener;

        public SettingsClickListenerHolder(Function1<? super ListItem, Unit> listener) {
            this.listener = (Function1<ListItem, Unit>) listener;
        }
    }
}
