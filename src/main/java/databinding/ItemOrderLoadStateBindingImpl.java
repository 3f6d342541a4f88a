/*
 * Binds the orders list's load-state footer and exposes its progress bar and retry button for
 * callers to drive directly. With no variables and no observed fields, every binding hook is a
 * no-op: nothing ever becomes pending and executeBindings writes nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

/** Data binding of R.layout.item_order_load_state (the orders list's footer): nothing is bound from variables. */
public class ItemOrderLoadStateBindingImpl extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.retryButton, 2);
  }

  @NonNull public final ProgressBar progressBar;
  @NonNull public final AppCompatButton retryButton;

  public ItemOrderLoadStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: the ids take 1 and 2, so the casts below depend on those numbers matching the
    // static map.
    Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
    this.progressBar = (ProgressBar) bindings[1];
    this.retryButton = (AppCompatButton) bindings[2];
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, as there is no dirty state to flush.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
