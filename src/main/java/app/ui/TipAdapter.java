/*
 * RecyclerView adapter for a row of tip choices that shows each tip's title and highlights the
 * selected one. A row gets the selected background only when its layout position equals
 * selectedIndex and its tip is clickable. Every other row gets the plain background. Each bind
 * installs a type-1 AdapterClickListener on the row's overlay. removeTipFromList drops an entry
 * and rebinds every row.
 */
package app.ui;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleOverlayBinding;
import app.tariff.Tip;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import ui.TipListener;

public final class TipAdapter extends RecyclerView.Adapter {
    /**
     * removeTipFromList does not adjust this index, so after a removal the same index marks
     * whichever tip moved into that position.
     */
    public int selectedIndex;
    public final TipListener listener;
    public final ArrayList<Tip> tips;

    public final class TipViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final TitleOverlayBinding binding;

        public TipViewHolder(TitleOverlayBinding titleOverlayBinding) {
            super(titleOverlayBinding.container);
            this.binding = titleOverlayBinding;
        }
    }

    public TipAdapter(ArrayList<Tip> arrayList, TipListener tipSelectionHandler) {
        // The list must be non-null and is kept by reference, so removals through
        // removeTipFromList also change the caller's list.
        Intrinsics.checkNotNullParameter(arrayList, "tipList");
        this.tips = arrayList;
        this.listener = tipSelectionHandler;
    }

    /** Drops the tip at position (RateOrderDialogFragment: a long-pressed tip) and redraws the row. */
    public final void removeTipFromList(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside 0..size-1.
        // notifyDataSetChanged rebinds every row, which also reapplies the selection backgrounds.
        this.tips.remove(position);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.tips.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TipViewHolder tipViewHolder = (TipViewHolder) viewHolder;
        Tip tip = this.tips.get(position);
        Intrinsics.checkNotNullExpressionValue(tip, "tipList[position]");
        Tip tip2 = tip;
        // Example: with selectedIndex 2, the row at position 2 is highlighted only if its tip is
        // clickable. A non-clickable tip there, and every other row, gets tip_amount_background.
        if (tipViewHolder.getLayoutPosition() != this.selectedIndex || !tip2.clickable) {
            tipViewHolder.binding.titleText.setBackground(androidx.core.content.ContextCompat.getDrawable(((RelativeLayout) tipViewHolder.binding.container).getContext(), R.drawable.tip_amount_background));
        } else {
            tipViewHolder.binding.titleText.setBackground(androidx.core.content.ContextCompat.getDrawable(((RelativeLayout) tipViewHolder.binding.container).getContext(), R.drawable.tip_amount_selected_background));
        }
        tipViewHolder.binding.titleText.setText(tip2.title);
        ((RelativeLayout) tipViewHolder.binding.overlayView).setOnClickListener(new AdapterClickListener(this, tip2, tipViewHolder, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tip_item_layout, viewGroup, false);
        int missingId = R.id.tipTitle;
        // The inflated root is itself the RelativeLayout and is passed to the binding twice, with
        // tipTitle as the only child looked up.
        RelativeLayout relativeLayout = (RelativeLayout) itemView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tipTitle);
        if (textView != null) {
            return new TipViewHolder(new TitleOverlayBinding(relativeLayout, relativeLayout, textView, 1));
        }
        // Reached only when tipTitle is absent, so the message names that id.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
