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
import com.zenvinia.mytaxi.R;

/**
 * EditText that draws the remaining-character count after the text and a clear icon at the right.
 * It installs itself as its own touch and focus listener and forwards events to the listeners
 * callers set.
 */
public class SmartEditText
        extends AppCompatEditText
        implements View.OnTouchListener,
        View.OnFocusChangeListener,
        TextWatcherAdapter.TextWatcherListener {

    /**
     * Used only for the drawn count. Nothing here stops input past it, so the count can go
     * negative.
     */
    private int                         mLimit = 2048;
    private Paint                       mPaint;
    private Drawable                    clearIcon;
    private OnTouchListener             touchListener;
    private OnFocusChangeListener       focusChangeListener;
    private OnClickListener             onXClickListener;
    private boolean                     showLimit = true;
    private boolean                     showClearIcon = true;
    private boolean                     xVisible = false;

    private int getDefaultClearIconId() {
        return R.drawable.ic_clear;
    }

    public SmartEditText(Context context) {
        super(context);
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the limit, 1 the clear-icon flag and 2 the count flag, following the
        // styleable order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JPRQEditText);
        if (a != null) {
            mLimit = a.getInteger(0, 2048);
            showLimit = a.getBoolean(2, true);
            showClearIcon = a.getBoolean(1, true);
            a.recycle();
        }
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyle) {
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
        int textLength = getText().length();
        // Empty text draws neither the count nor the clear icon.
        if (textLength == 0) {
            return;
        }
        if (showLimit) {
            Layout layout = this.getLayout();
            int line = layout.getLineForOffset(textLength);
            int baseline = layout.getLineBaseline(line);
            int ascent = layout.getLineAscent(line);
            float textSize = this.getTextSize();
            // x sits 10 px past the end of the text. y adds the ascent, which is negative, then
            // the text size, placing the count near the last line's baseline.
            float x = layout.getPrimaryHorizontal(textLength) + 10f + getPaddingLeft();
            float y = getPaddingTop() + baseline + ascent + this.getTextSize();
            // The paint is built once from the text paint, so later text-size changes are not
            // picked up.
            if (mPaint == null) {
                mPaint = new Paint(this.getPaint());
                mPaint.setTextSize(textSize);
                mPaint.setColor(getResources().getColor(R.color.mono_7E));
            }
            canvas.drawText(String.valueOf(mLimit - getText().length()), x, y, mPaint);
        }

        if (xVisible) {
            // For a 400x100 view with a 48x48 icon, the bounds are left 328, top 26, right 376 and
            // bottom 84.
            clearIcon.setBounds(this.getWidth() - clearIcon.getIntrinsicWidth() - clearIcon.getIntrinsicWidth() / 2,
                    (this.getHeight() - clearIcon.getIntrinsicHeight()) / 2,
                    this.getWidth() - clearIcon.getIntrinsicWidth() / 2,
                    this.getHeight() - clearIcon.getIntrinsicHeight() / 3);
            clearIcon.draw(canvas);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Only stored, because this view is the installed listener and forwards to it in onTouch.
        touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        // Only stored; onFocusChange forwards to it.
        focusChangeListener = f;
    }

    public void setOnXClickListener(OnClickListener l) {
        onXClickListener = l;
    }

    /**
     * React to touch events on the clear icon to clear the text. If the event is not intended for this
     * button fall back to the outer {@link View.OnTouchListener#onTouch(View, MotionEvent)} if present.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (xVisible && getText().length() > 0) {
            // For a 400x100 view and a 48x48 icon, the hit area is x >= 328 and 26 <= y <= 84.
            final boolean eventInButton = event.getX() >= getWidth() - clearIcon.getIntrinsicWidth() - clearIcon.getIntrinsicWidth() / 2 &&
                    event.getY() >= (getHeight() - clearIcon.getIntrinsicHeight()) / 2 &&
                    event.getY() <= getHeight() - clearIcon.getIntrinsicHeight() / 3;

            if (eventInButton) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (onXClickListener != null) {
                        onXClickListener.onClick(v);
                    }
                }
                // Every event inside the area is consumed, so the outer listener never sees it;
                // the text is cleared only on ACTION_UP.
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        return false;
    }

    /**
     * {@link View.OnFocusChangeListener#onFocusChange(View, boolean)} that ensures the clear icon
     * is shown even when the user isn't typing. Pass callbacks to the outer listener instance if present.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining and losing focus both show the icon, and nothing in this class hides it.
        if (showClearIcon) {
            setClearIconVisible(true);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * React to *post* text changes by showing the clear icon. We listen to text changes
     * so that if the user starts editing the field, we immediately show the clear icon.
     */

    @Override
    public void onTextChanged(EditText view, String text) {
        if (isFocused() && showClearIcon) {
            setClearIconVisible(true);
        }
    }

    /**
     * Initialize how the clear icon is rendered and positioned. Also initialize
     * the listeners in such a way that we can implement the correct behavior.
     */
    private void init() {
        clearIcon = getResources().getDrawable(getDefaultClearIconId());
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        setClearIconVisible(true);
        // super is required here because this class's own setters only store listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    /**
     * @param visible whether or not to show the clear icon
     */
    public void setClearIconVisible(boolean visible) {
        xVisible = visible;
        invalidate();
        requestLayout();
    }
}
