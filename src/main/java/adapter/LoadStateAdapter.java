/*
 * Shows the paging footer or header row for the Paging library's LoadState. The row's loading and
 * error flags are set from the state, and the retry button is wired to the callback given at
 * construction. The holder keeps the generated binding so that each bind can reach the views
 * without calling findViewById.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemOrderLoadStateBinding;

import kotlin.jvm.functions.Function0;

import com.zenvinia.mytaxi.R;

import androidx.paging.LoadState;


public final class LoadStateAdapter extends androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadStateViewHolder> {
   public final Function0 retryCallback;

   public LoadStateAdapter(Function0 retryCallback) {
      super();
      this.retryCallback = retryCallback;
   }

   @Override
   public final void onBindViewHolder(LoadStateAdapter.LoadStateViewHolder holder, LoadState loadState) {
      Intrinsics.checkNotNullParameter(loadState, "loadState");
      Function0 retry = this.retryCallback;
      Intrinsics.checkNotNullParameter(retry, "retry");
      ItemOrderLoadStateBinding binding = holder.binding;
      // Only one of the two flags can be true. For NotLoading, both are false.
      binding.setLoading(loadState instanceof LoadState.Loading);
      binding.setError(loadState instanceof LoadState.Error);
      AppCompatButton retryButton = binding.retryButton;
      // ButtonClickListener hides the button before it runs retry, so a second tap can't start a
      // second retry.
      retryButton.setOnClickListener(new ButtonClickListener(retryButton, retry));
      // This applies the new flags at once rather than on the next frame, so the row is measured
      // with its current state.
      binding.executePendingBindings();
   }

   @Override
   public final LoadStateAdapter.LoadStateViewHolder onCreateViewHolder(android.view.ViewGroup parent, LoadState loadState) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(loadState, "loadState");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // As with any RecyclerView row, the view is inflated unattached, and the RecyclerView
      // attaches it.
      ItemOrderLoadStateBinding binding = ItemOrderLoadStateBinding.inflate(inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026          false\n        )");
      return new LoadStateAdapter.LoadStateViewHolder(binding);
   }

   public final class LoadStateViewHolder extends RecyclerView.ViewHolder {
      public final ItemOrderLoadStateBinding binding;

      public LoadStateViewHolder(ItemOrderLoadStateBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
