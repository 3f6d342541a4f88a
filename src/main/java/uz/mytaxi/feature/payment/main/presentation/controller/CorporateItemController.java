package uz.mytaxi.feature.payment.main.presentation.controller;

import util.ApiErrorMapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ValueAdapterDelegate;
import app.ui.layouts.ContainerBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import oi.d_2;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import app.core.callback.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates and binds corporate rows, which show a balance and can be disabled.
 */
public final class CorporateItemController extends ValueAdapterDelegate<PaymentItem.Corporate, CorporateItemController.ViewHolder> {
  public final l_2<PaymentItem.Corporate, d_2> onCorporateClick;

  @Override
  public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
    View view = m_2.d("parent", recyclerView, R.layout.item_payment_type_corporate, recyclerView, false);
    // Tracks the view id being looked up so a missing one can be reported
    int missingId = R.id.ivIsCheck;
    ImageView checkIcon = (ImageView) y7.a_2.r(view, R.id.ivIsCheck);
    if (checkIcon != null) {
      missingId = R.id.ivPaymentTypeIcon;
      // The type icon and text only need to exist. The binding keeps just the check icon and the
      // balance text.
      if ((ImageView) y7.a_2.r(view, R.id.ivPaymentTypeIcon) != null) {
        missingId = R.id.tvCorporateBalance;
        TextView balanceText = (TextView) y7.a_2.r(view, R.id.tvCorporateBalance);
        if (balanceText != null) {
          missingId = R.id.tvPaymentTypeText;
          if ((TextView) y7.a_2.r(view, R.id.tvPaymentTypeText) != null) {
            ContainerBinding viewBinding = new ContainerBinding((ConstraintLayout) view, checkIcon, balanceText, 1);
            return new ViewHolder(viewBinding);
          }
        }
      }
    }
    // Only reached after a null lookup. The exception names the first required view that is
    // absent.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public CorporateItemController(l_2<? super PaymentItem.Corporate, d_2> cntr) { this.onCorporateClick = (l_2<PaymentItem.Corporate, d_2>) cntr; }

  @Override
  public final Integer resolveKey(Object obj) {
    PaymentItem.Corporate corporate = (PaymentItem.Corporate) obj;
    Intrinsics.checkNotNullParameter(corporate, "data");
    // The key is the item's hashCode, so a change in balance, selection, icon or enablement yields
    // a new key.
    return Integer.valueOf(corporate.hashCode());
  }

  public final class ViewHolder extends BindableViewHolder {

    public final ContainerBinding binding;

    public ViewHolder(ContainerBinding viewBinding) {
      super(viewBinding.getRootLayout());
      this.binding = viewBinding;
      // Uses 16dp horizontal padding and no vertical padding, matching cash rows.
      viewBinding.getRootLayout().setPadding(
          ApiErrorMapper.dpToPx(16),
          ApiErrorMapper.dpToPx(0),
          ApiErrorMapper.dpToPx(16),
          ApiErrorMapper.dpToPx(0)
      );
    }

    @Override
    public final void bind(Object obj) {
      uz.mytaxi.feature.payment.main.model.PaymentItem.Corporate data = (uz.mytaxi.feature.payment.main.model.PaymentItem.Corporate) obj;
      Intrinsics.checkNotNullParameter(data, "data");
      ContainerBinding binding2 = binding;
      CorporateItemController controller = CorporateItemController.this;

      binding2.labelText.setText(data.balance);
      binding2.iconImage.setImageResource(data.statusIcon);
      // Both enabled and alpha are set in every bind. A recycled holder therefore never keeps the
      // 0.5 alpha of a previous disabled item.
      binding2.getRootLayout().setEnabled(data.isEnabled);
      binding2.getRootLayout().setAlpha(data.isEnabled ? 1.0F : 0.5F);
      // The listener is attached whether or not the row is enabled.
      ViewKt.setGroupClickListener(
          binding2.getRootLayout(),
          new CorporateItemController$ViewHolder$bind$1$1(controller, data)
      );
    }
  }
}
