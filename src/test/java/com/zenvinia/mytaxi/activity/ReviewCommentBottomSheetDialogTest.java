/*
 * Checks the review comment sheets. Done publishes the typed comment and closes the sheet, the
 * back arrow closes it without publishing, closing early survives delayed work, and the delete key
 * sent through the dialog edits the comment field. open() shows a fresh sheet over a bare activity
 * with Clean car already typed.
 */
package com.zenvinia.mytaxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvinia.mytaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReviewCommentBottomSheetDialogTest {

    private ReviewCommentBottomSheetDialog open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReviewCommentBottomSheetDialog dialog = ReviewCommentBottomSheetDialog.Companion.getInstance();
        dialog.show(activity.getSupportFragmentManager(), "review");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Running posted main-thread work finishes the sheet's setup before its view is used.
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.requireView().findViewById(R.id.client_review_comment)).setText("Clean car");
        return dialog;
    }

    @Test
    public void doneOnlyPublishesTheComment() {
        ReviewCommentBottomSheetDialog done = open();
        done.requireView().findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Clean car", done.getClientReviewComment().getValue());
        assertFalse(done.isAdded());

        ReviewCommentBottomSheetDialog back = open();
        back.requireView().findViewById(R.id.imageViewArrowBack).performClick();
        ShadowLooper.idleMainLooper();
        // The back arrow closes the sheet but leaves the comment value unset.
        assertNull(back.getClientReviewComment().getValue());
        assertFalse(back.isAdded());
    }

    @Test
    public void closingBeforeTheKeyboardOpensDoesNotCrash() {
        ReviewCommentBottomSheetDialog back = open();
        back.requireView().findViewById(R.id.imageViewArrowBack).performClick();
        // Idling a full second runs work the sheet had delayed, after the sheet is gone; the test
        // passes if nothing throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(back.isAdded());
    }

    @Test
    public void deleteKeyReachesTheComment() {
        ReviewCommentBottomSheetDialog dialog = open();
        EditText comment = dialog.requireView().findViewById(R.id.client_review_comment);
        comment.requestFocus();
        // The cursor is put at the end so that one delete removes the last letter: Clean car
        // becomes Clean ca.
        comment.setSelection(comment.length());
        // The key events go to the dialog, not to the field, so the dialog has to pass them on to
        // the focused view. Both down and up are sent, as a real key press would send them.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("Clean ca", comment.getText().toString());
    }

    @Test
    public void deleteKeyReachesTheRatingComment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A second dialog class with the same comment field gets the same delete-key check; here
        // its text is set after showing.
        app.callbacks.ReviewCommentDialog dialog = new app.callbacks.ReviewCommentDialog();
        dialog.show(activity.getSupportFragmentManager(), "review");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        EditText comment = dialog.requireView().findViewById(R.id.client_review_comment);
        comment.setText("Clean car");
        comment.requestFocus();
        comment.setSelection(comment.length());
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("Clean ca", comment.getText().toString());
    }
}
