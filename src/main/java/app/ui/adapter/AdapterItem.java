/*
 * Serves as the base list entry, which holds the delegate typed to the entry's view holder class
 * H.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AdapterDelegate;

public class AdapterItem<H extends RecyclerView.ViewHolder> {

  /**
   * The wildcard lets a delegate declared for any AdapterItem subtype be stored here.
   */
  public AdapterDelegate<H, ? extends AdapterItem> factory;

  public AdapterItem(AdapterDelegate<H, ? extends AdapterItem> factory) {
    this.factory = factory;
  }
}
