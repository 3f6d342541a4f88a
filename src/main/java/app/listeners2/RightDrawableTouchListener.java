/*
 * RightDrawableTouchListener treats a touch that lands in an EditText's right padding area as a
 * click on its right drawable. The touch is consumed there, and the stored action runs only when
 * the finger lifts, receiving the EditText given at construction. Touches elsewhere return false
 * so the field keeps its normal touch handling.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;


public final class RightDrawableTouchListener implements View.OnTouchListener {
    public final Function1 action;
    public final EditText editText;

    /**
     * The action later receives this stored field, not the view passed to onTouch, so the two may
     * be different views.
     */
    public RightDrawableTouchListener(TextInputEditText textInputEditText, Function1 action) {
        this.action = action;
        this.editText = textInputEditText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 action = this.action;
        EditText editText = this.editText;
        // Each of these calls throws if its value is null, before any event handling.
        Intrinsics.checkNotNullParameter(action, "$onClicked");
        Intrinsics.checkNotNullParameter(editText, "$this_onRightDrawableClicked");
        if (view instanceof EditText) {
            EditText touchedText = (EditText) view;
            // touches on the right padding area belong to the right drawable
            if (motionEvent.getX() >= touchedText.getWidth() - touchedText.getTotalPaddingRight()) {
                // Down and move events in the area are also consumed by the true below, so the
                // field never sees them and the action fires just once per gesture, on ACTION_UP.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    action.invoke(editText);
                }
                return true;
            }
        }
        return false;
    }
}
