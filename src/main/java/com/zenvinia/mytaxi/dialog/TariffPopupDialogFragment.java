/*
 * Shows a tariff's popup content (a title, an HTML description and an optional image) with close
 * and order buttons. show wraps the Tariff with Parceler into the arguments under a per-tariff
 * tag, and onCreateDialog unwraps it and fills the views bound by ButterKnife. hide looks up the
 * same tag and dismisses the popup. The order button first calls the listener set through
 * setOnOrderClickListener, and each dismissal then reports the tariff to the OnDismissListener.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.zenvinia.mytaxi.R;
import uz.mytaxi.core.model.Popup;
import com.zenvinia.mytaxi.model.Tariff;

import org.parceler.Parcels;

public class TariffPopupDialogFragment extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.imageView)
    ImageView             imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.close_btn)
    View                  closeBtn;
    @BindView(R.id.create_order)
    View                  orderBtn;
    /**
     * Read from the arguments in onCreateDialog and handed to the dismiss listener; it stays null
     * if no arguments were set.
     */
    private Tariff tariff;
    /**
     * Both listeners live only in fields of this instance, not in the arguments.
     */
    View.OnClickListener onOrderClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View            v   = LayoutInflater.from(getActivity()).inflate(R.layout.tariff_popup_dialog, null);
        ButterKnife.bind(this, v);
        Bundle          bundle = getArguments();
        if (null != bundle) {
            // Expects a wrapped Tariff under "Tariff". If the tariff has no popup, the title and
            // description keep their layout text and the image is hidden.
            tariff = Parcels.unwrap(bundle.getParcelable("Tariff"));
            Popup popup = tariff.getPopup();
            if (popup != null) {
                textView.setText(popup.getTitle());
                // Removes "&nbsp;" entities before HTML parsing. A null description skips setText
                // and keeps the layout text.
                String description = clear(popup.getDescription());
                if (description != null)
                    textView2.setText(Html.fromHtml(description));
                // Made visible before loading starts, then hidden again below when the URL is null
                // or empty.
                imageView.setVisibility(View.VISIBLE);
                final String image = popup.getImageUrl();
                if (image != null && image.length() > 0) {
                    // Try the cached image first, fall back to the network on failure
                    Picasso.get().load(image)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {

                                    // After a cached load succeeds, the height switches to
                                    // WRAP_CONTENT to fit the image. The network retry in onError
                                    // passes no callback, so it leaves the height as laid out.
                                    ViewGroup.LayoutParams par = imageView.getLayoutParams();
                                    par.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    imageView.setLayoutParams(par);
                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(image).into(imageView);
                                }
                            });
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

        }
        // Both buttons go to onClick below, which tells them apart by view id.
        closeBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        builder.setView(v);
        setCancelable(true);
        return builder.create();
    }
    /**
     * Returns null for null input; otherwise strips every "&nbsp;" occurrence.
     */
    private String clear(String s){
        if (s!=null)
            return s.replace("&nbsp;","");
        return null;
    }

    public void setOnOrderClickListener(View.OnClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base dismissal handling and gets this fragment and its
        // tariff, whether the popup closed through a button or a cancel.
        super.onDismiss(dialog);
        if (this.onDismissListener != null)
            this.onDismissListener.onDialogDismissed(this, this.tariff);
    }

    OnDismissListener onDismissListener;
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDialogDismissed(TariffPopupDialogFragment dialogFragment, Tariff tariff);
    }

    public void show(FragmentManager fm, Tariff tariff) {
        // Example: tariff id 7 gives "TariffPopup7". An already added popup for that tariff makes
        // show return early.
        String dialogTag = "TariffPopup" + tariff.getId();
        Fragment prev = fm.findFragmentByTag(dialogTag);
        if (prev != null && prev.isAdded()) return;
        Bundle bundle = new Bundle();
        bundle.putString("TAG", dialogTag);
        bundle.putParcelable("Tariff", Parcels.wrap(tariff));
        this.setArguments(bundle);
        super.show(fm, dialogTag);
    }

    public static void hide(FragmentManager fm, Tariff tariff) {
        // A null manager, tariff or id skips the lookup, and exceptions from dismiss are caught
        // and dropped.
        if (fm != null && tariff != null && tariff.getId() != null) {
            String tag = "TariffPopup" + tariff.getId();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isAdded() && fragment instanceof TariffPopupDialogFragment) {
                try {
                    (((TariffPopupDialogFragment) fragment)).dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            // The order listener runs before dismiss, so it is called ahead of the dismiss
            // listener.
            case R.id.create_order:
                if (onOrderClickListener != null)
                    onOrderClickListener.onClick(v);
                dismiss();
                break;
        }
    }
}
