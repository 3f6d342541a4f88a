/*
 * Touch listener shared by two screens, picked by the constructor's type. Type 0 expands the
 * delivery dialog's bottom sheet on any touch and lets the event pass on. Any other type treats
 * the fragment as a story viewer: pressing down pauses playback and stamps lastTimestamp, and
 * lifting up resumes playback. The up is reported as consumed only if the press outlasted
 * storyDuration. Both branches share lastTimestamp on the fragment, so each up is measured against
 * the most recent down.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.feature.storyview.fragment.StoryViewFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int type;
    public final Fragment fragment;

    public FragmentTouchListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int currentType = type;
        boolean handled = false;
        switch (currentType) {
            case 0: {
                // Throws ClassCastException if type 0 is used with a fragment that is not the
                // delivery dialog.
                DoorToDoorDeliveryBottomSheetDialog dialog = (DoorToDoorDeliveryBottomSheetDialog) fragment;
                kotlin.jvm.functions.Function1<? super DeliverySenderDetails, kotlin.Unit> detailsListener = DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = dialog.bottomSheetDialog;
                BottomSheetBehavior<FrameLayout> behavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Never consumes the touch, so the view still handles it after the sheet expands.
                return false;
            }
            default: {
                StoryViewFragment storyFragment = (StoryViewFragment) fragment;
                kotlin.reflect.KProperty<Object>[] properties = StoryViewFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(storyFragment, "this$0");
                // The raw action is compared, so only exact ACTION_DOWN and ACTION_UP codes
                // trigger the story logic.
                int action = event.getAction();
                // Moves and cancels fall through and
                // return false with no effect.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Read before resuming and logging, so the elapsed time ends at the up
                        // event itself. Example: a down at 1000 ms and an up at 4500 ms give 3500.
                        // With storyDuration 3000 the touch is consumed; with 3500 it is not,
                        // because the comparison is strict.
                        long currentTimeMillis = System.currentTimeMillis();
                        storyFragment.getBinding().pausePlay.resume();
                        im.a_2.a_3 logger = im.a_2.a;
                        logger.c("progressPar");
                        logger.a("Action up " + storyFragment.currentStoryIndex);
                        // A press held longer than the story duration consumes the touch
                        if (storyFragment.storyDuration < currentTimeMillis - storyFragment.lastTimestamp) {
                            handled = true;
                        }
                    }
                } else {
                    // Stamped for the matching up event. A second down without an up overwrites
                    // it.
                    storyFragment.lastTimestamp = System.currentTimeMillis();
                    storyFragment.getBinding().pausePlay.pause();
                    im.a_2.a_3 logger = im.a_2.a;
                    logger.c("progressPar");
                    logger.a("Action down " + storyFragment.currentStoryIndex);
                }
                // A down always returns false, which leaves the view's own onTouchEvent to decide
                // whether it keeps receiving the gesture.
                return handled;
            }
        }
    }
}
