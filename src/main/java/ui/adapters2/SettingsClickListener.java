/*
 * Forwards a tap on a settings row to the adapter's callback, along with the ListItem captured
 * when the row was bound.
 */
package ui.adapters2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import items.ListItem;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final ListItem item;

    public SettingsClickListener(View view, SettingsAdapter settingsAdapter, ListItem listItem) {
        this.adapter = settingsAdapter;
        this.item = listItem;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, and the tap is dropped if no callback is set or the captured item is
        // null, so the callback never receives null.
        SettingsAdapter.SettingsClickListenerHolder settingsClickListenerHolder = this.adapter.itemClickListener;
        if (settingsClickListenerHolder != null) {
            ListItem listItem = this.item;
            if (listItem != null) {
                if (settingsClickListenerHolder != null) {
                    settingsClickListenerHolder.listener.invoke(listItem);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
            }
        }
    }
}
