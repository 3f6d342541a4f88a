/*
 * Routes many unrelated callback interfaces through one class. The constructor stores an int kind
 * and a target. Methods that serve more than one use switch on kind and then cast target to the
 * type that branch needs. Single-use methods cast target directly without looking at kind. A
 * caller must therefore pair each kind with a target of the matching type, or the cast throws
 * ClassCastException when the callback fires. The branches handle a profile permission result,
 * dismiss a permission dialog, attach future completers, page an employee list on scroll, parse a
 * messaging registration response, wire a Crashlytics analytics listener, handle notification
 * links and forward camera requests.
 */
package app.camera.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.profile.ProfileActionClickListener;
import app.ui.common.ClickableTextHelper;
import app.util3.AppUtils;
import feature.notifications.NotificationIntent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import preferences.CorporateCompanyPreferences;
import uz.mytaxi.design.camera.CameraXAdapter;
import uz.mytaxi.feature.auth.enter_phone.presentation.PermissionExplanationDialog;
import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse;
import uz.mytaxi.feature.corporate.ui.employee.ui.EmployeeFragment;
import uz.mytaxi.feature.corporate.util.FormatUtils2;
import uz.mytaxi.feature.notifications.presentation.fragment.NotificationDetailFragment;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, androidx.camera.core.q_2.e, nb.a_2.a_3, t8.a_2, t8.c_2,
        ActivityResultCallback, androidx.camera.core.i_2.a_2, NestedScrollView.c_2, ClickableTextHelper.OnLinkClickListener {

    /**
     * Object each callback acts on; its runtime type has to match what the selected branch or
     * method casts it to.
     */
    public final Object target;
    /**
     * Branch selector: onActivityResult treats 9 as the profile permission case and any other
     * value as the dialog case, attachCompleter treats 0 as a capture session, and j treats 5 as a
     * latch; the remaining methods ignore it.
     */
    public final int kind;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c() {}

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 9: {
                ProfileFragment fragment = (ProfileFragment) target;
                // A null result would throw NullPointerException when it is unboxed below.
                Boolean granted = (Boolean) result;
                KProperty<Object>[] $$delegatedProperties = ProfileFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // On denial, a snackbar on the activity's decor view explains the refusal and
                // offers a settings action; on grant the photo picker opens directly.
                if (!granted.booleanValue()) {
                    Window window = fragment.requireActivity().getWindow();
                    Intrinsics.checkNotNull(window);
                    View decorView = window.getDecorView();
                    int[] iArr = Snackbar.s;
                    CharSequence text = decorView.getResources().getText(R.string.fine_permission_denied_explanation);
                    int duration = 0;
                    Snackbar snackbar = Snackbar.i(decorView, text, duration);
                    ProfileActionClickListener profileActionClickListener = new ProfileActionClickListener(fragment, 1);
                    CharSequence text2 = snackbar.b.getText(R.string.settings);
                    snackbar.j(text2, profileActionClickListener);
                    int color = FormatUtils2.resolveColor(R.color.white, fragment);
                    ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
                    snackbar.k();
                } else {
                    fragment.showPhotoPicker();
                }
                return;
            }

            default: {
                // Every kind other than 9 lands here: the result is cast to ActivityResult but not
                // read, so the dialog is dismissed whatever the outcome.
                androidx.fragment.app.DialogFragment dialog = (PermissionExplanationDialog) target;
                ActivityResult activityResult = (ActivityResult) result;
                KProperty<Object>[] $$delegatedProperties = PermissionExplanationDialog.propertyReferences;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0: {
                CaptureSession captureSession = (CaptureSession) target;
                // Holding the session's lock object makes the empty-slot check and the store a
                // single step; the check expects no release completer to be attached yet, so
                // attaching a second one before the slot is cleared fails it.
                synchronized (captureSession.a) {
                    AppUtils.checkState("Release completer expected to be null", captureSession.n == null);
                    captureSession.n = completer;
                    // The returned string only labels the future for debugging.
                    return "Release[session=" + captureSession + "]";
                }
            }
            default: {
                // Any kind other than 0 treats target as a future and passes it, the completer and
                // the shared config on; the label names that future.
                ListenableFuture future = (ListenableFuture) target;
                e0.f_2.g(false, future, completer, AppUtils.getSharedConfig());
                return "nonCancellationPropagating[" + future + "]";
            }

        }
    }

    @Override
    public final void d(NestedScrollView v, int scrollY, int oldScrollY) {
        EmployeeFragment fragment = (EmployeeFragment) target;
        KProperty<Object>[] $$delegatedProperties = EmployeeFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(v, "v");
        // Fires at the bottom of the list. The last child's height minus the viewport height is
        // the largest scroll offset: with a 2000 px child in an 800 px view, a scrollY of 1200 or
        // more qualifies while moving down (scrollY above oldScrollY). Upward scrolls never load.
        if (v.getChildAt(v.getChildCount() - 1) != null && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
            EmployeeListResponse employeeListResponse = fragment.employeeListResponse;
            // Loads only when a previous response exists and reports a next page. pageIndex is
            // raised before the request, so the request asks for the following page, and 0 makes
            // the progress bar VISIBLE.
            if (employeeListResponse != null && employeeListResponse.getNext()) {
                fragment.pageIndex++;
                int companyId = ((CorporateCompanyPreferences) fragment.companyIdProvider.getValue()).getCompanyId();
                fragment.getViewModel().getEmployeeList(companyId, fragment.pageIndex);
                fragment.getBinding().progressBar.setVisibility(0);
            }
        }
    }

    @Override
    public final void g(t8.h_2 task) {
        // Ignores kind and the task argument.
        tb.j0_2.a_2 request = (tb.j0_2.a_2) target;
        int i = tb.i0_2.b;
        request.b.d(null);
    }

    @Override
    public final Object j(t8.h_2 task) {
        // The try lets the default branch's IOExceptions escape through rethrow, although j
        // declares none.
        try {
            switch (kind) {
                case 5: {
                    CountDownLatch countDownLatch = (CountDownLatch) target;
                    ExecutorService executorService = wa.h0_2.a;
                    // Case 5 only releases one count of the latch, which wakes waiters once the
                    // count reaches zero, and it yields null.
                    countDownLatch.countDown();
                    return null;
                }

                default: {
                    tb.p_2 messagingRegistrar = (tb.p_2) target;
                    messagingRegistrar.getClass();
                    Bundle bundle = (Bundle) task.j(IOException.class);
                    // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Keys are checked in the order registration_id, unregistered, error. A bundle
                    // holding only error=RST throws INSTANCE_ID_RESET, any other error text
                    // becomes the exception message, and a bundle with none of the three keys is
                    // logged whole and reported as SERVICE_NOT_AVAILABLE.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String string2 = bundle.getString("error");
                            if ("RST".equals(string2)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (string2 != null) {
                                throw new IOException(string2);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void k(nb.b_2 provider) {
        // Ignores kind.
        sa.a_2 analyticsHandler = (sa.a_2) target;
        analyticsHandler.getClass();
        aa.n0_2 logger = aa.n0_2.d0;
        logger.t("AnalyticsConnector now available.");
        oa.a_2 analyticsConnector = (oa.a_2) provider.get();
        oo.b_2 eventTracker = new oo.b_2(analyticsConnector);
        sa.b_2 analyticsListener = new sa.b_2();

        // Registration is tried under origin clx first and then under crash. Success under crash
        // also logs an upgrade warning, and a null from both attempts leads to the
        // already-registered message at the end.
        oa.b_2 e = analyticsConnector.e("clx", analyticsListener);
        if (e == null) {

            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }

            e = analyticsConnector.e("crash", analyticsListener);

            if (e != null) {

                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. "
                        + "For improved performance and compatibility with Crashlytics, "
                        + "please update to the latest version.", null);

            }
        }
        if (e != null) {

            logger.t("Registered Firebase Analytics listener.");

            b0.l0_2 listener = new b0.l0_2(8);

            ua.c_2 analyticsDeferredProxy = new ua.c_2(eventTracker, TimeUnit.MILLISECONDS);

            // Under the handler's lock, breadcrumbs buffered in its c list are replayed into the
            // new listener. Then the handler and analyticsListener both switch to that listener
            // and the deferred proxy, so the replay and the four assignments form one step for any
            // code holding the same lock.
            synchronized (analyticsHandler) {

                for (va.a_2 breadcrumb : (ArrayList<va.a_2>) analyticsHandler.c) {

                    listener.i(breadcrumb);

                }

                analyticsListener.b = listener;
                analyticsListener.a = analyticsDeferredProxy;
                analyticsHandler.b = listener;
                analyticsHandler.a = analyticsDeferredProxy;

            }

            return;
        }

        // Reached only when both origins returned null.
        logger.a0("Could not register Firebase Analytics listener; a listener is already registered.", null);

    }

    @Override
    public final void onLinkClick(String key, String text) {
        NotificationDetailFragment fragment = (NotificationDetailFragment) target;
        KProperty<Object>[] $$delegatedProperties = NotificationDetailFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the url key is handled; other keys do nothing. The link text is first checked for a
        // promo title: if one is found, a LoadPromoCode intent with the session id and that title
        // goes to the view model, otherwise the text is opened as a URL.
        if (Intrinsics.areEqual(key, "url")) {
            Intrinsics.checkNotNullExpressionValue(text, "text");
            char[] charArray = text.toCharArray();
            Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
            String promoTitle = AppUtils.extractPromoTitle(charArray);
            if (promoTitle != null) {
                fragment.getViewModel().handleIntent(new NotificationIntent.LoadPromoCode(fragment.getSessionProvider().getId(), promoTitle));
            } else {
                AppUtils.openUrl(fragment, text);
            }
        }
    }

    @Override
    public final void f(z.q0_2 request) {
        // Ignores kind and passes the target adapter and the request to its static handler.
        CameraXAdapter.onCameraRequest((CameraXAdapter) target, request);
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
