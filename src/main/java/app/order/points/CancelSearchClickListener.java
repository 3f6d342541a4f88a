/*
 * Routes clicks to one of two handlers chosen by kind: the end row of PointsAdapter, or the no
 * button of the cancel-search dialog. The three object fields hold the captured values, and their
 * types depend on kind.
 */
package app.order.points;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog;

import ge.OrderPoint;

import java.util.Map;

import analytics.Analytics;

import kotlin.Lazy;

import app.common.PreferenceStorage;

import kotlin.jvm.functions.Function2;


public final class CancelSearchClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    public final int kind;
    public final Object owner;

    public final Object holder;
    public final Object item;

    public CancelSearchClickListener(Object owner, Object holder, Object item, int kind) {
       this.kind = kind;
       this.owner = owner;
       this.holder = holder;
       this.item = item;
    }

    @Override
    public final void onClick(View view) {
       switch(this.kind) {
       case 0: {
          PointsAdapter owner = (PointsAdapter)this.owner;
          RecyclerView.ViewHolder holder = (PointsAdapter.PointViewHolder)this.holder;
          OrderPoint.OrderPointEnd point = (OrderPoint.OrderPointEnd)this.item;
          Intrinsics.checkNotNullParameter(owner, "this$0");
          Intrinsics.checkNotNullParameter(holder, "this$1");
          Intrinsics.checkNotNullParameter(point, "$item");
          // Reports the row's current adapter position and the end point's Point to
          // onPointChanged. With no callback set, the tap does nothing.
          Function2 function = owner.onPointChanged;
          if (function != null) {
             function.invoke(holder.getAdapterPosition(), point.point);
          }
          break;
       }
       default: {
          Map bundle = (Map)this.owner;
          BottomSheetDialogFragment dialog = (CancelSearchDriverDialog)this.holder;
          Lazy settings = (Lazy)this.item;
          int defaultResult = CancelSearchDriverDialog.DEFAULT_RESULT;
          Intrinsics.checkNotNullParameter(bundle, "$bundle");
          Intrinsics.checkNotNullParameter(dialog, "this$0");
          Intrinsics.checkNotNullParameter(settings, "$settings$delegate");
          // The flag is read from preferences at click time and defaults to false when the key is
          // missing. It is written into the captured bundle map itself, so it stays there for any
          // later use of that map.
          bundle.put("was_car_selected", ((PreferenceStorage)settings.getValue()).preferences.getBoolean("IS_DRIVER_SELECTED", false));
          FirebaseAnalytics analytics = Analytics.getFirebaseAnalytics();
          Analytics.logEvent(bundle, "cancel_no_button");
          // The dialog is dismissed only after the event is logged.
          dialog.dismiss();
       }
       }

    }
 }
