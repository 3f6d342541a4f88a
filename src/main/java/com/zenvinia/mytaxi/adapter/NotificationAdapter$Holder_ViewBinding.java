/*
 * Butter Knife binding for NotificationAdapter.Holder. The constructor looks up four views in the
 * given row and stores them in the holder's fields, and unbind clears them so the row can be
 * released.
 */
package com.zenvinia.mytaxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class NotificationAdapter$Holder_ViewBinding implements Unbinder {
  private NotificationAdapter.Holder target;

  @UiThread
  public NotificationAdapter$Holder_ViewBinding(NotificationAdapter.Holder target, View source) {
    this.target = target;

    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The image comes from the view with id intro_frame.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.intro_frame, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.Holder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.title = null;
    target.date = null;
    target.imageView = null;
  }
}
