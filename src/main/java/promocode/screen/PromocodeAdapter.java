/*
 * Fills a RecyclerView with promo code rows followed by an add button in the last position. Rows
 * come from a ListAdapter whose diff callback matches Promocode items by id and compares contents
 * with equals. getItemViewType marks the last position as type 1, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills each promo row with the discount value, the expiry
 * date and the active state. A row tap passes its Promocode to itemClickListener, and the add
 * button runs clickListener.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.AddButtonBinding;
import app.ui.binding.PromocodeItemBinding;

import app.callbacks.ViewClickHandler;

import com.zenvinia.mytaxi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import items.ListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;

import app.listeners.PromocodeClickListener;

import dimens.Dimens;

import app.util3.AppUtils;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.promocode.model.Promocode;

public final class PromocodeAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    /**
     * Action for the add button, handed to each AddButtonViewHolder.
     */
    public final Function0 clickListener;
    /**
     * Called with the tapped Promocode when a row is clicked.
     */
    public final Function1<Promocode, Unit> itemClickListener;

    /**
     * Holds the add-button row, and wires its root view's click in the constructor.
     */
    public static final class AddButtonViewHolder extends RecyclerView.ViewHolder {
        public final Function0 onClick;

        public AddButtonViewHolder(AddButtonBinding addButtonBinding, Function0 actionClickListener) {
            super((LinearLayout) addButtonBinding.rootView);
            this.onClick = actionClickListener;
            ((LinearLayout) addButtonBinding.rootView).setOnClickListener(new ViewClickHandler(14, this));
        }
    }

    /**
     * Two items count as the same only when both are Promocode and their ids are equal. Any pair
     * that involves a non-Promocode item is reported as different, so DiffUtil replaces that item
     * rather than updating it.
     */
    public static final class PromocodeDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter((ListItem) oldItem, "oldItem");
            Intrinsics.checkNotNullParameter((ListItem) newItem, "newItem");
            if (!(oldItem instanceof Promocode) || !(newItem instanceof Promocode) || ((Promocode) oldItem).id != ((Promocode) newItem).id) {
                return false;
            }
            return true;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            ListItem listItem = (ListItem) oldItem;
            ListItem listItem2 = (ListItem) newItem;
            Intrinsics.checkNotNullParameter(listItem, "oldItem");
            Intrinsics.checkNotNullParameter(listItem2, "newItem");
            // Contents are compared with the items' equals, so any changed field in a Promocode
            // makes its row rebind.
            return listItem.equals(listItem2);
        }
    }

    /**
     * Row for one promo code. VIEW_TYPE_PROMOCODE is the type returned for every position except
     * the last.
     */
    public static final class PromocodeViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_PROMOCODE = 0;
        public final PromocodeItemBinding binding;

        public PromocodeViewHolder(PromocodeItemBinding promocodeItemBinding) {
            super(promocodeItemBinding.getRoot());
            LinearLayout root = promocodeItemBinding.getRoot();
            this.binding = promocodeItemBinding;
            // Adds 14 dp of horizontal margin and 4 dp of vertical margin around each row,
            // converted to pixels.
            ViewKt.setMargins(root, Dimens.dpToPx(14), Dimens.dpToPx(4), Dimens.dpToPx(14), Dimens.dpToPx(4));
        }
    }

    /**
     * The diff callback goes to ListAdapter, which uses it to work out updates when a new list is
     * submitted.
     */
    public PromocodeAdapter(Function0 actionClickListener, Function1<Promocode, Unit> onItemClick) {
        super(new PromocodeDiffCallback());
        this.itemClickListener = onItemClick;
        this.clickListener = actionClickListener;
    }

    /**
     * The last position gets view type 1 (add button) and all others get 0. When getItemCount() is 0 or less,
     * every position reports 0.
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // With 3 items, positions 0 and 1 return 0 and position 2 returns 1.
        if (getItemCount() <= 0 || position != itemCount - 1) {
            return PromocodeViewHolder.VIEW_TYPE_PROMOCODE;
        }
        // The last item is the add button
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean bindable;
        // An item is filled in only when the holder is a PromocodeViewHolder and the item is a
        // Promocode. Any other pairing, such as the add-button row, binds nothing here.
        ListItem item = getItem(position);
        if (!(viewHolder instanceof PromocodeViewHolder) || !(item instanceof Promocode)) {
            bindable = false;
        } else {
            bindable = true;
        }
        if (bindable) {
            PromocodeViewHolder promocodeViewHolder = (PromocodeViewHolder) viewHolder;
            Promocode promocode = (Promocode) item;
            Function1<Promocode, Unit> onItemClick = this.itemClickListener;
            Intrinsics.checkNotNullParameter(promocode, "promocode");
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClickListener");
            String expireTime = promocode.expireTime;
            // The calendar starts at the current time and takes the parsed date only when parsing
            // gives one.
            Calendar calendar = Calendar.getInstance();
            Date date;
            if (expireTime != null) {
                try {
                    // expireDate must be "yyyy-MM-dd". A parse failure is rethrown unchecked and
                    // aborts binding; a null expireDate leaves the expiry text empty.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(expireTime);
                } catch (ParseException e) {
                    throw sneakyThrow(e);
                }
            } else {
                date = null;
            }
            if (date != null) {
                calendar.setTime(date);
            }
            ((TextView) promocodeViewHolder.binding.promocodeTitle).setText(promocodeViewHolder.binding.getRoot().getContext().getString(R.string.discount_title, new Object[]{promocode.value}));
            TextView textView = (TextView) promocodeViewHolder.binding.expirationDate;
            Resources resources = promocodeViewHolder.binding.getRoot().getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "binding.root.context.resources");
            // MONTH is zero-based, so March gives 2.
            String validText = resources.getString(R.string.valid, new Object[]{AppUtils.getUntilMonthText(resources, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH))});
            Intrinsics.checkNotNullExpressionValue(validText, "getString(\n        R.str\u2026(dayOfMonth, month)\n    )");
            // The valid-until text is always built, from today's date when there is no expiry, but
            // it is shown only when a date was parsed.
            textView.setText(date != null ? validText : "");
            // Inactive codes hide the active label with GONE, so it takes no space.
            if (Boolean.TRUE.equals(promocode.isActive)) {
                ((TextView) promocodeViewHolder.binding.textActive).setVisibility(View.VISIBLE);
                promocodeViewHolder.binding.getRoot().setBackgroundResource(R.drawable.bg_promocode_enabled);
            } else {
                ((TextView) promocodeViewHolder.binding.textActive).setVisibility(View.GONE);
                promocodeViewHolder.binding.getRoot().setBackgroundResource(R.drawable.bg_promocode_disabled);
            }
            // Each bind sets a new listener that holds this item, so a recycled row reports the
            // Promocode it now shows.
            promocodeViewHolder.binding.getRoot().setOnClickListener(new PromocodeClickListener(6, onItemClick, promocode));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Type 0 inflates a promo row, and any other type, which getItemViewType gives only as 1,
        // inflates the add button.
        if (viewType == PromocodeViewHolder.VIEW_TYPE_PROMOCODE) {
            viewHolder = new PromocodeViewHolder(PromocodeItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), (RecyclerView) recyclerView));
        } else {
            Function0 onClick = this.clickListener;
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            viewHolder = new AddButtonViewHolder(AddButtonBinding.inflate(LayoutInflater.from(recyclerView.getContext()), (RecyclerView) recyclerView), onClick);
        }
        return viewHolder;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
