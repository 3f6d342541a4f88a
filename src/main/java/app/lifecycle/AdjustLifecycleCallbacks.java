package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;


/**
 * Forwards each activity's resume and pause to the Adjust SDK, so session timing follows whichever
 * activity is in the foreground. The other callbacks only check their arguments are not null.
 */
public final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Adjust.onPause();
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Adjust.onResume();
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(outState, "outState");
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}
