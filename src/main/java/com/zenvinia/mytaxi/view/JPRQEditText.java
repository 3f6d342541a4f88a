/*
 * EditText that draws a remaining-character count after its text and a clear icon in its top-right
 * corner that empties the field when tapped. init registers the view as its own touch, focus and
 * text-change listener. The public listener setters are overridden so that callers' listeners are
 * stored and then called after the view's own handling. Focus and text changes toggle
 * clearIconVisible, which both onDraw and onTouch read.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.gartavan.adapter.widget.TextWatcherAdapter;
import com.gartavan.util.Strings;
import com.zenvinia.mytaxi.R;

public class JPRQEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {

    private int mLimit = 2048;
    private Paint mPaint;
    private boolean showLimit = true;
    private boolean showClearIcon = true;

    public JPRQEditText(Context context) {
        super(context);
        init();
    }

    public JPRQEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable indices read here: 0 is the limit, 1 enables the clear icon and 2 enables the
        // count.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JPRQEditText);
        if (a != null) {
            mLimit = a.getInteger(0, 2048);
            showLimit = a.getBoolean(2, true);
            showClearIcon = a.getBoolean(1, true);
            a.recycle();
        }
        init();
    }

    public JPRQEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JPRQEditText);
        if (a != null) {
            mLimit = a.getInteger(0, 2048);
            showLimit = a.getBoolean(2, true);
            showClearIcon = a.getBoolean(1, true);
            a.recycle();
        }
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty field draws neither the count nor the clear icon, even when clearIconVisible is
        // set.
        int textLength = getText().length();
        if (textLength == 0) {
            return;
        }

        if (showLimit) {
            final Layout layout = getLayout();
            final int line = layout.getLineForOffset(textLength);
            final int baseline = layout.getLineBaseline(line);
            final int ascent = layout.getLineAscent(line);
            final float textSize = getTextSize();
            // remaining character count is drawn right after the end of the text
            float x = layout.getPrimaryHorizontal(textLength) + 10 + getPaddingLeft();
            // The baseline plus the line ascent, which is usually negative, gives the top of the
            // line; top padding and one text size are then added to it.
            float y = (baseline + ascent + getPaddingTop() + + getTextSize());
            // The paint copies the text paint, is created on the first draw and is reused after
            // that.
            if (mPaint == null) {
                mPaint = new Paint(getPaint());
                mPaint.setTextSize(textSize);
                mPaint.setColor(getResources().getColor(R.color.mono_7E));
            }
            // The value drawn is mLimit minus the current length, so the default 2048 with 48
            // characters draws 2000; once the text is longer than the limit it goes negative.
            canvas.drawText(String.valueOf(mLimit - getText().length()), x, y, mPaint);
        }

        if (clearIconVisible) {
            clearIcon.setBounds(getWidth() - clearIcon.getIntrinsicWidth(), 0, getWidth(), clearIcon.getIntrinsicHeight());
            clearIcon.draw(canvas);
        }
    }

    private Drawable clearIcon;
    private boolean clearIconVisible = false;
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;

    /**
     * Only stores the caller's listener, so the view's own listener, registered through super in
     * init, stays in place; onTouch forwards events to the stored one.
     */
    @Override
    public void setOnTouchListener(OnTouchListener t) {
        touchListener = t;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        focusChangeListener = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (clearIconVisible) {
            // The hit area is the icon's intrinsic-size box at the top-right corner, the same box
            // onDraw sets as its bounds.
            boolean tappedX = event.getX() > (getWidth() - clearIcon.getIntrinsicWidth()) ? true : false;
            boolean tappedY = event.getY() <= clearIcon.getIntrinsicHeight() ? true : false;
            if (tappedX && tappedY) {
                // Every event inside the icon area is consumed, but only ACTION_UP clears the
                // text.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the icon only when there is text and the feature is on; losing focus
        // always hides it.
        if (hasFocus) {
            if (showClearIcon) {
                setClearIconVisible(Strings.isNotEmpty(getText()));
            }
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText editText, String text) {
        // Text changes update the icon only while the field has focus, so edits made without focus
        // leave it hidden.
        if (isFocused() && showClearIcon) {
            setClearIconVisible(Strings.isNotEmpty(text));
        }
    }

    /**
     * Called after the constructors read the attributes, so showClearIcon already holds its final
     * value when the listeners become active.
     */
    private void init() {
        clearIcon = getResources().getDrawable(getDefaultClearIconId());
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    public void setClearIconVisible(boolean isVisible) {
        clearIconVisible = isVisible;
        invalidate();
        requestLayout();
    }

    private int getDefaultClearIconId() {
        return R.drawable.ic_clear;
    }
}
