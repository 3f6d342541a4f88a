/*
 * Renders corporate payment items in a RecyclerView. createViewHolder checks that four child views
 * are present but keeps only the root, the check icon and the balance text in its binding. bind
 * shows the balance and status icon, dims and disables the row when the item is not enabled, and
 * attaches a click handler carrying this controller and the item. Rows are keyed by the item's
 * hashCode.
 */
package uz.mytaxi.feature.payment.main.presentation.controller;

import androidx.viewbinding.ViewBindings;
import dimens.Dimens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ValueAdapterDelegate;
import app.ui.layouts.ContainerBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import kotlin.Unit;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CorporateItemController extends ValueAdapterDelegate<PaymentItem.Corporate, CorporateItemController.ViewHolder> {
  public final Function1<PaymentItem.Corporate, Unit> onCorporateClick;

  @Override
  public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_payment_type_corporate, recyclerView, false);
    // Tracks the view id being looked up so a missing one can be reported
    int missingId = R.id.ivIsCheck;
    ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsCheck);
    if (checkIcon != null) {
      missingId = R.id.ivPaymentTypeIcon;
      // The payment-type icon is only checked for presence and is not passed to the binding.
      if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivPaymentTypeIcon) != null) {
        missingId = R.id.tvCorporateBalance;
        TextView balanceText = (TextView) ViewBindings.findChildViewById(view, R.id.tvCorporateBalance);
        if (balanceText != null) {
          missingId = R.id.tvPaymentTypeText;
          // The payment-type text is likewise only checked for presence and then dropped.
          if ((TextView) ViewBindings.findChildViewById(view, R.id.tvPaymentTypeText) != null) {
            ContainerBinding viewBinding = new ContainerBinding((ConstraintLayout) view, checkIcon, balanceText, 1);
            return new ViewHolder(viewBinding);
          }
        }
      }
    }
    // missingId names the first lookup that failed, resolved to a readable resource name.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The wildcard type is narrowed by an unchecked cast; the handler built in bind receives this
   * controller and the item.
   */
  public CorporateItemController(Function1<? super PaymentItem.Corporate, Unit> onCorporateClick) { this.onCorporateClick = (Function1<PaymentItem.Corporate, Unit>) onCorporateClick; }

  @Override
  public final Integer resolveKey(PaymentItem.Corporate corporate) {
    Intrinsics.checkNotNullParameter(corporate, "data");
    // hashCode includes balance and isEnabled, so a balance update or an enable change yields a
    // new key.
    return Integer.valueOf(corporate.hashCode());
  }

  public final class ViewHolder extends BindableViewHolder<PaymentItem.Corporate> {

    public final ContainerBinding binding;

    public ViewHolder(ContainerBinding viewBinding) {
      super(viewBinding.getRoot());
      this.binding = viewBinding;
      // 16dp horizontal padding with no vertical padding, matching the cash rows.
      viewBinding.getRoot().setPadding(
          Dimens.dpToPx(16),
          Dimens.dpToPx(0),
          Dimens.dpToPx(16),
          Dimens.dpToPx(0)
      );
    }

    @Override
    public final void bind(PaymentItem.Corporate data) {
      Intrinsics.checkNotNullParameter(data, "data");
      ContainerBinding holderBinding = binding;
      CorporateItemController controller = CorporateItemController.this;

      holderBinding.labelText.setText(data.balance);
      holderBinding.iconImage.setImageResource(data.statusIcon);
      // A disabled item is shown at half opacity and an enabled one at full; both properties are
      // set on every bind so a recycled holder never keeps the previous item's state.
      holderBinding.getRoot().setEnabled(data.isEnabled);
      holderBinding.getRoot().setAlpha(data.isEnabled ? 1.0F : 0.5F);
      // The listener is replaced on each bind, so it always carries the item the holder currently
      // shows.
      ViewKt.setGroupClickListener(
          holderBinding.getRoot(),
          new CorporateItemClickHandler(controller, data)
      );
    }
  }
}
