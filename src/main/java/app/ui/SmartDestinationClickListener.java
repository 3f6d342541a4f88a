/*
 * Click handler for a smart-destination row that passes the row's SmartDestination to the
 * adapter's onItemClick callback. It does nothing when no callback is set.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvinia.mytaxi.model.SmartDestination;

public final class SmartDestinationClickListener implements View.OnClickListener {
    public final View layout;
    public final SmartDestinationAdapter adapter;
    public final SmartDestination smartDestination;

    public SmartDestinationClickListener(LinearLayout layout, SmartDestinationAdapter adapter, SmartDestination smartDestination) {
        this.layout = layout;
        this.adapter = adapter;
        this.smartDestination = smartDestination;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) this.layout;
        // The callback is read at click time rather than at construction, so a callback set on the
        // adapter after binding still receives the click.
        kotlin.jvm.functions.Function1 onItemClick = this.adapter.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(this.smartDestination);
        }
    }
}
