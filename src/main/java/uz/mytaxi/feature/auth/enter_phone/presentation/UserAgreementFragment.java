/*
 * Shows the user agreement in a full-screen web view with a toolbar. onCreateView inflates the
 * layout and binds the toolbar and web view by hand, failing if either is absent. onViewCreated
 * turns on JavaScript, loads the agreement page and wires the toolbar's navigation click, so it
 * needs the binding set by onCreateView first.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenvinia.mytaxi.R;


import app.binding.CountNameBinding;
import app.callbacks.ViewClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementFragment extends Fragment {

    /**
     * Set only in onCreateView; onViewCreated refuses to run while it is still null.
     */
    public CountNameBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The layout is inflated with no parent and without attaching, and the container argument
        // is not used.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_user_agreement, null, false);
        // id tracks the view being looked up, so the exception below names whichever required view
        // was missing.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);

        if (toolbar != null) {
            // Only reached once the toolbar exists, so from here a failure names the web view.
            id = R.id.user_agreement_web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.user_agreement_web_view);

            if (webView != null) {
                ConstraintLayout returnedRootView = (ConstraintLayout) rootView;
                binding = new CountNameBinding(returnedRootView, toolbar, webView);
                Intrinsics.checkNotNullExpressionValue(returnedRootView, "binding.root");
                return returnedRootView;
            }
        }

        // Either lookup returning null ends here, with the resource name of the missing view in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Throws if the view is created before onCreateView has built the binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((WebView) binding.nameView).getSettings().setJavaScriptEnabled(true);
        ((WebView) binding.nameView).loadUrl("https://rides.example/agreement/");

        ((MaterialToolbar) binding.countView).setNavigationOnClickListener(new ViewClickDispatcher(5, this));
    }
}
