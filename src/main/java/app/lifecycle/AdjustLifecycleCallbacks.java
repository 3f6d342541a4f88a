package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import zi.f_2;

/**
 * Forwards each activity's resume and pause to the Adjust SDK, so session timing follows whichever
 * activity is in the foreground. The other callbacks only pass their arguments to f_2.h.
 */
public final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		f_2.h("activity", activity);
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		f_2.h("activity", activity);
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		f_2.h("activity", activity);
		Adjust.onPause();
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		f_2.h("activity", activity);
		Adjust.onResume();
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		f_2.h("activity", activity);
		f_2.h("outState", outState);
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		f_2.h("activity", activity);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		f_2.h("activity", activity);
	}
}
