/*
 * Shows a full-screen ad activity whose image comes from the "IMAGE_URL" intent extra and whose
 * optional "LINK" extra is opened when the image is tapped. The progress bar stays visible until
 * the image load reports completion. The close button finishes the activity. ButterKnife.bind
 * wires both views and both click handlers, so it has to run after setContentView has built the
 * layout.
 */
package com.zenvinia.mytaxi.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavan.image.WebImageTask;
import com.gartavan.image.WebImageView;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.BaseActivity;

public class AdDialog extends BaseActivity {

    @BindView(R.id.imageView) WebImageView imageView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog);
        ButterKnife.bind(this);
        // A null "IMAGE_URL" extra is passed to setImageUrl unchanged. The completion listener is
        // the only place the progress bar gets hidden.
        imageView.setImageUrl(getIntent().getStringExtra("IMAGE_URL"), new WebImageTask.OnCompleteListener() {
            @Override
            public void onComplete() {
                // If the activity is already finishing when the load completes, the UI update is
                // skipped. runOnUiThread makes sure the visibility change runs on the UI thread,
                // whichever thread calls the listener.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // Widens the window to fill the screen in both directions. This is set after the content
        // view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.closeButton)
    void close() {
        finish();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.app_name;
    }


    @OnClick(R.id.imageView)
    void onImageClick() {
        // Without a "LINK" extra, a tap does nothing. If no installed app can handle the URI, the
        // ActivityNotFoundException is swallowed, so the tap again has no effect.
        if (getIntent().getStringExtra("LINK") != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("LINK"))));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
