package start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import api.comment.CommentSender;
import backend.Backend;
import backend.Sessions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The README's start: Android's own order, App first (Robolectric creates it from the manifest),
 * then the launcher activity, then each activity that it starts in turn; writes what the last
 * screen shows to target/start/screen.png and prints its visible texts. Not one of the tests
 * (surefire leaves out *Run classes); run it with -Dtest=StartRun. It starts the backend stand-in and
 * points the app's stored base URL (AppPreferences' environment_endpoint) at it; with
 * -Dstart.session=true it first signs a rider up through the stand-in and stores the session
 * ({@link Rider#start}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        Activity activity = Rider.start(Boolean.getBoolean("start.session") ? "998901234567" : null).activity;
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 2160;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
        printTexts(root);
    }

    /**
     * What the sign-up screens store once the code is confirmed and the name given: the session's
     * preferences, then the name step's own repository (the app's CommentSender) sends the rider's
     * name, "Aziz", to the stand-in and saves the rider in the app's database.
     */
    public static void storeSession(SharedPreferences preferences, Backend backend, String phone) throws Exception {
        String[] session = Sessions.signUp(backend, phone);
        preferences.edit().putString("REGISTER_PHONE", phone).putString("USER_ID", session[0])
                .putString("USER_TOKEN", session[1]).commit();
        AtomicReference<Object> sent = new AtomicReference<>();
        Continuation<Object> done = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                sent.set(result);
            }
        };
        Object now = KoinJavaComponent.<CommentSender>get(CommentSender.class).sendComment("Aziz", done);
        if (now != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            sent.set(now);
        }
        // Retrofit answers on the main thread, as it does for the name screen.
        for (long end = System.currentTimeMillis() + 10_000; sent.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!preferences.getBoolean("IS_PROFILE_CREATED", false)) {
            throw new IllegalStateException("the name step did not store the rider: " + sent.get());
        }
    }

    /**
     * Robolectric has no Play services, so the launcher's location settings check never answers;
     * this delivers what the settings dialog returns (request code 23), as the phone would.
     */
    public static void answerLocationSettings(Activity launcher) throws Exception {
        java.lang.reflect.Method onResult = launcher.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(launcher, 23, Activity.RESULT_OK, null);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
