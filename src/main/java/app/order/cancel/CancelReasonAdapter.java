/*
 * Shows cancel reasons in a RecyclerView list and reports taps to a listener. Rows are inflated
 * from cancel_reason_item and bound with the title and an image taken from either a drawable
 * resource or a URL loaded by Coil. Action reasons get bold text, and a check is visible only on
 * the row equal to selectedReason. Reasons are appended with addReasons, and the rows are read
 * from the reasons list.
 */
package app.order.cancel;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageOverlayBinding;
import app.ui.AdapterClickListener;

import com.zenvinia.mytaxi.R;

import coil.request.ImageRequest;

import java.util.ArrayList;


public final class CancelReasonAdapter extends RecyclerView.Adapter {

	/**
	 * Compared with equals, so any CancelReason with the same fields counts as selected. While
	 * this is null, no row shows the check.
	 */
	public CancelReason selectedReason;
	public OnReasonClickListener listener;
	/**
	 * Backing list, read by position in onBindViewHolder, counted by getItemCount and appended to
	 * by addReasons.
	 */
	public ArrayList<CancelReason> reasons;

	public interface OnReasonClickListener {
		void onReasonSelected(CancelReason cancelReason);
	}

	public CancelReasonAdapter(Context context, OnReasonClickListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.listener = listener;
		this.reasons = new ArrayList<>();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
		View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cancel_reason_item, recyclerView, false);
		// i tracks the ID being looked up, so the exception below names the first view missing
		// from the inflated row.
		int i = R.id.check;
		ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.check);
		if (imageView != null) {
			i = R.id.ivReasonImage;
			ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivReasonImage);
			if (imageView2 != null) {
				i = R.id.tvReasonTitle;
				TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvReasonTitle);
				if (textView != null) {
					return new ViewHolder(new ImageOverlayBinding((ConstraintLayout) inflate, imageView, imageView2, textView, 0));
				}
			}
		}
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		ViewHolder viewHolder = (ViewHolder) holder;
		Object obj = this.reasons.get(i);
		Intrinsics.checkNotNullExpressionValue(obj, "reasons[position]");
		CancelReason reason = (CancelReason) obj;
		OnReasonClickListener listener = this.listener;
		Intrinsics.checkNotNullParameter(listener, "listener");
		viewHolder.binding.labelText.setText(reason.title);
		int resId = reason.resId;
		// A nonzero drawable resource wins over imageUrl. The URL is loaded by Coil into the same
		// view only when no resource is set; with neither, the image view is left as it is.
		if (resId != 0) {
			viewHolder.binding.imageTwo.setImageResource(resId);
		} else if (reason.imageUrl != null) {
			ImageView imageView = viewHolder.binding.imageTwo;
			Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivReasonImage");
			String imageUrl = reason.imageUrl;
			coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
			ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
			requestBuilder.data(imageUrl);
			requestBuilder.target(imageView);
			imageLoader.enqueue(requestBuilder.build());
		}
		if (reason.isAction) {
			// Action reasons render in bold.
			viewHolder.binding.labelText.setTypeface(null, Typeface.BOLD);
		}
		// Each bind installs a fresh click listener that captures this row's reason and the
		// adapter's listener.
		viewHolder.binding.getRoot().setOnClickListener(new AdapterClickListener(this, reason, listener, 3));
		boolean areEqual = Intrinsics.areEqual(reason, this.selectedReason);
		ImageView imageView2 = viewHolder.binding.imageOne;
		// The check is shown only when this reason equals
		// selectedReason.
		int visibility = View.GONE;
		if (areEqual) {
			visibility = View.VISIBLE;
		}
		imageView2.setVisibility(visibility);
	}

	@Override
	public final int getItemCount() {
		return this.reasons.size();
	}

	public final void addReasons(ArrayList<CancelReason> arrayList) {
		// Appends after the existing items and notifies starting at the old size. For example,
		// with 3 reasons and 2 added, the notification starts at position 3.
		int size = this.reasons.size();
		this.reasons.addAll(arrayList);
		notifyItemRangeChanged(size, this.reasons.size(), null);
	}

	public final class ViewHolder extends RecyclerView.ViewHolder {

		public static final int DEFAULT_TYPE = 0;

		public final ImageOverlayBinding binding;

		public ViewHolder(ImageOverlayBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
