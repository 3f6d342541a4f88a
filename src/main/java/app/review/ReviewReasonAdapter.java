/*
 * RecyclerView adapter that lists review reasons, each inflated from a data-bound item layout.
 * Binding a row fills it from its reason and bolds the title for action reasons. It shows the
 * check image only on the row equal to selectedReason and attaches a click handler built from the
 * adapter, the reason and the listener. The reasons list starts empty and is a public field that
 * getItemCount and onBindViewHolder read directly, so callers change the rows by changing this
 * list.
 */
package app.review;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseItemBinding;
import app.ui.ActionClickListener2;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;


public final class ReviewReasonAdapter extends RecyclerView.Adapter<ReviewReasonAdapter.ReviewReasonViewHolder> {
    public OnReasonClickListener listener;
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    public ArrayList<ReviewReason> reasons;
    public ReviewReason selectedReason;

    /**
     * Only the listener is kept, and it must be non-null; the context argument is not stored.
     */
    public ReviewReasonAdapter(Context context, OnReasonClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.reasons = new ArrayList<>();

    }


    @NonNull
    @Override
    public ReviewReasonAdapter.ReviewReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int flags = BaseItemBinding.DEFAULT_FLAGS;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The result is cast to BaseItemBinding, so the review_reason_item layout must produce
        // that binding type. attachToParent is false because RecyclerView adds rows to the parent
        // itself.
        BaseItemBinding binding = (BaseItemBinding) DataBindingUtil.inflate(inflater, R.layout.review_reason_item, parent, false, mapper);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new ReviewReasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewReasonAdapter.ReviewReasonViewHolder holder, int position) {
        ReviewReason review = reasons.get(position);
        Intrinsics.checkNotNullExpressionValue(review, "reviews[position]");
        ReviewReasonAdapter.OnReasonClickListener onClick = listener;
        Intrinsics.checkNotNullParameter(onClick, "listener");
        holder.binding.setItem(review);
        // executePendingBindings applies the new item right away, so a recycled row shows the
        // current reason rather than updating on a later frame.
        holder.binding.executePendingBindings();
        holder.binding.title.setTypeface(null, review.isAction ? Typeface.BOLD : Typeface.NORMAL);
        holder.binding.getRoot().setOnClickListener(new ActionClickListener2(this, review, onClick, 1));
        // Selection uses value equality, so any reason with the same title, id and flag shows as
        // selected. A null selectedReason marks no row.
        boolean equal = Intrinsics.areEqual(review, selectedReason);
        holder.binding.image.setVisibility(equal ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public interface OnReasonClickListener {
        void onReasonClicked(ReviewReason reason);
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach the title and image views without
     * looking them up.
     */
    public final class ReviewReasonViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT = 0;
        public BaseItemBinding binding;

        public ReviewReasonViewHolder(BaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
