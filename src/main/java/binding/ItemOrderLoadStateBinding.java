package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

/**
 * The footer row of a paged list (R.layout.item_order_load_state): a spinner while the next page
 * loads, a retry button when it failed. setLoading/setError show them.
 */
public final class ItemOrderLoadStateBinding implements ViewBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final AppCompatButton retryButton;

    private ItemOrderLoadStateBinding(View root, ProgressBar progressBar, AppCompatButton retryButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    public static ItemOrderLoadStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_load_state, parent, attachToParent);
        return new ItemOrderLoadStateBinding(root, root.findViewById(R.id.progressBar), root.findViewById(R.id.retryButton));
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setError(boolean error) {
        retryButton.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    /** The setters apply at once; nothing waits. */
    public void executePendingBindings() {
    }

    @Override
    public View getRoot() {
        return root;
    }
}
