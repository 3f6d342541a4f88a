/*
 * Bundles several unrelated click handlers into one View.OnClickListener, with kind choosing the
 * handler at click time. The owner and target fields carry the two objects each handler needs, and
 * their types depend on kind. A constructor call whose pair does not match its kind therefore
 * fails with ClassCastException only when the view is tapped. Where a handler reads a callback
 * from its owner, it reads it at click time and skips a null one, so the callback can be set or
 * replaced after the listener is attached.
 */
package app.order.points;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import support.contact.SupportOption;

import address.AddressAdapter;

import kotlin.reflect.KProperty;

import app.ui.help.HelpAdapter;

import kotlin.Unit;

import app.ui2.CardItemHolder;

import ui.adapters2.SettingsAdapter;
import items.ListItem;

import uz.mytaxi.core.model.UserCard;
import uz.mytaxi.feature.auth.choose_language.ChooseLanguageFragment;
import uz.mytaxi.feature.promocode.model.Promocode;
import uz.mytaxi.feature.promocode.ui.ApplyPromocodeDialog;

import app.ui.sheets.ForceUpdateDialog;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.cards.CardAdapter;


public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    public final int kind;
    /**
     * Its type depends on kind: an adapter, a dialog, a function or a binding holder.
     */
    public final Object owner;

    public final Object target;

    public ActionClickListener(int kind, Object owner, Object target) {
       this.kind = kind;
       this.owner = owner;
       this.target = target;
    }

    @Override
    public final void onClick(View view) {
       switch(this.kind) {
       // Reads the holder's binding-adapter position at click time, so a row moved after binding
       // still reports its current index. PointsAdapter attaches this kind to its add-point rows.
       case 0: {
          PointsAdapter owner = (PointsAdapter)this.owner;
          RecyclerView.ViewHolder holder = (PointsAdapter.PointViewHolder)this.target;
          Intrinsics.checkNotNullParameter(owner, "this$0");
          Intrinsics.checkNotNullParameter(holder, "this$1");
          Function1 function = owner.onPointRemoved;
          if (function != null) {
             function.invoke(holder.getBindingAdapterPosition());
          }
          break;
       }
       case 1: {
          Fragment dialog = (ForceUpdateDialog)this.owner;
          String url = (String)this.target;
          int defaultArg = ForceUpdateDialog.DEFAULT_ARG;
          Intrinsics.checkNotNullParameter(dialog, "this$0");

          // Builds an ACTION_VIEW intent for the URL. A dialog without a context opens nothing,
          // and any exception from parsing or launching, such as no app being able to open the
          // link, is swallowed.
          try {
             Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
             Context context = dialog.getContext();
             if (context != null) {
                context.startActivity(intent);
             }
          } catch (Exception ignored) {
          }
          break;
       }
       case 2: {
          SettingsAdapter adapter = (SettingsAdapter)this.owner;
          ListItem item = (ListItem)this.target;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          // The item is forwarded only when the adapter has an itemClickListener holder set.
          SettingsAdapter.SettingsClickListenerHolder callback = adapter.itemClickListener;
          if (callback != null) {
             callback.listener.invoke(item);
          }
          break;
       }
       // As in kind 0, but the value passed to onItemClick comes from holder.getAdapterPosition().
       case 3: {
          AddressAdapter adapter = (AddressAdapter)this.owner;
          RecyclerView.ViewHolder holder = (AddressAdapter.AddressViewHolder)this.target;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullParameter(holder, "this$1");
          Function1 function = adapter.getOnItemClick();
          if (function != null) {
             function.invoke(holder.getAdapterPosition());
          }
          break;
       }
       case 4: {
          CardAdapter adapter = (CardAdapter)this.owner;
          UserCard card = (UserCard)this.target;
          int viewType = CardAdapter.CardFailPaymeHolder.VIEW_TYPE_FAIL_PAYME;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullParameter(card, "$card");
          break;
       }
       case 5: {
          Function1 func = (Function1)this.owner;
          Toolbar toolbar = (Toolbar)this.target;
          Intrinsics.checkNotNullParameter(func, "$func");
          Intrinsics.checkNotNullParameter(toolbar, "$this_navOnClick");
          // Passes the toolbar itself to the captured function.
          func.invoke(toolbar);
          break;
       }
       case 6: {
          CardItemHolder binding = (CardItemHolder)this.owner;
          ChooseLanguageFragment fragment = (ChooseLanguageFragment)this.target;
          Intrinsics.checkNotNullParameter(binding, "$this_with");
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          // Header and content are cleared and only the footer is marked selected, so the
          // selection state is updated before applySelectedLanguage runs.
          binding.headerLayout.setSelected(false);
          binding.contentLayout.setSelected(false);
          binding.footerLayout.setSelected(true);
          fragment.applySelectedLanguage();
          break;
       }
       case 7: {
          Function1 onItemClick = (Function1)this.owner;
          SupportOption item = (SupportOption)this.target;
          Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
          Intrinsics.checkNotNullParameter(item, "$item");
          // Forwards the support option captured when the listener was built.
          onItemClick.invoke(item);
          break;
       }
       default: {
          ApplyPromocodeDialog dialog = (ApplyPromocodeDialog)this.owner;
          Promocode promo = (Promocode)this.target;
          Intrinsics.checkNotNullParameter(dialog, "this$0");
          Intrinsics.checkNotNullParameter(promo, "$promo");
          int id = promo.id;
          // The switch state is read at click time, so the listener receives the toggle as the
          // user left it, paired with the promo id.
          boolean isChecked = dialog.getViewBinding().includedPromocodeInfo.toggleIsPromocodeActivated.isChecked();
          Function2 changeListener = dialog.getPromocodeChangeListener();
          if (changeListener != null) {
             changeListener.invoke(id, isChecked);
          }

          // The change listener runs before dismiss and the dismiss listener after it, so
          // observers see the new state before they are told the dialog closed.
          dialog.dismiss();
          Function0<Unit> dismissListener = dialog.getDismissListener();
          if (dismissListener != null) {
             dismissListener.invoke();
          }
       }
       }

    }
 }
