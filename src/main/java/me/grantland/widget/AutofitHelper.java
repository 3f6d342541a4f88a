/*
 * Shrinks a TextView's text size so its text fits the view's width within its line limit. While
 * enabled, a text watcher and a layout listener call resizeText on every text change and every
 * layout change. resizeText measures the displayed text at the maximum size and, if it overflows,
 * binary-searches for a smaller size. It raises that size to the minimum if needed, applies it in
 * pixels and notifies resize listeners when the size changed. Disabling detaches both listeners
 * and restores the size the view had when the helper was built.
 */
package me.grantland.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class AutofitHelper {

    public AutofitTextWatcher textWatcher;
    public LayoutChangeListener layoutChangeListener;

    public TextView textView;
    public TextPaint textPaint;
    /**
     * Text size in pixels at construction; it is restored on disable and is the default maximum.
     */
    public float originalTextSize;
    /**
     * Line limit: 1 when a single-line transformation is set, otherwise the view's max lines. A
     * value of 0 or less, or Integer.MAX_VALUE, turns fitting off in resizeText.
     */
    public int maxLines;
    /**
     * Lower bound in pixels; a search result below it is raised to it even if the text then
     * overflows.
     */
    public float minTextSize;
    public float maxTextSize;
    /**
     * Stop width for the search: once high minus low is under this many pixels, low is returned.
     */
    public float precision;
    /**
     * Starts false, so the first setEnabled(true) attaches the listeners and resizes.
     */
    public boolean enabled;
    /**
     * True only while resizeText is running.
     */
    public boolean updating;
    /**
     * Notified after a resize that changed the text size; a null list means no one is notified.
     */
    public ArrayList<OnTextResizeListener> listeners;

    public void resizeText() {
        // Size before fitting, compared at the end to decide whether listeners are told.
        float originalTextSize = this.textView.getTextSize();
        this.updating = true;
        TextView textView = this.textView;
        TextPaint textPaint = this.textPaint;
        float minTextSize = this.minTextSize;
        float maxTextSize = this.maxTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;
        // With no real line limit there is nothing to fit, so the size is left as it is.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // A view not yet laid out has no width, so fitting waits until the layout listener
            // calls again.
            if (availableWidth > 0) {
                CharSequence text = textView.getText();
                // The transformation, such as single-line, is applied so measurement uses the text
                // as displayed.
                TransformationMethod method = textView.getTransformationMethod();
                if (method != null) {
                    text = method.getTransformation(text, (View) textView);
                }

                Context context = textView.getContext();
                // Falls back to system resources when the view has no context.
                Resources resources = context != null ? context.getResources() : Resources.getSystem();

                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Copies the view's paint so typeface and style match, while sizes are tried on
                // this separate paint instead of the view's.
                textPaint.set(textView.getPaint());
                textPaint.setTextSize(maxTextSize);
                // Multi-line text, or single-line text that already fits at the maximum size, is
                // laid out at that size and searched only if it needs more lines than allowed.
                // Single-line text wider than the view goes straight to the search.
                if (maxLines != 1 || textPaint.measureText(text, 0, text.length()) <= (float) availableWidth) {
                    float targetWidth = (float) availableWidth;
                    // COMPLEX_UNIT_PX: the size passes through unchanged as pixels.
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, maxTextSize, displayMetrics));
                    StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    if (staticLayout.getLineCount() > maxLines) {
                        // The search range runs from 0 up to the maximum size.
                        maxTextSize = binarySearch(text, textPaint, availableWidth, maxLines, 0.0F, maxTextSize, precision, displayMetrics);
                    }
                } else {
                    maxTextSize = binarySearch(text, textPaint, availableWidth, maxLines, 0.0F, maxTextSize, precision, displayMetrics);
                }

                float newTextSize = maxTextSize;
                // Example: a search result of 6 px with a minimum of 16 px applies 16 px.
                if (maxTextSize < minTextSize) {
                    newTextSize = minTextSize;
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            }
        }

        this.updating = false;
        // Listeners hear only of a real change; fitting back to the same size is silent.
        if (this.textView.getTextSize() != originalTextSize) {
            ArrayList<OnTextResizeListener> listeners = this.listeners;
            if (listeners != null) {
                for (OnTextResizeListener listener : listeners) {
                    listener.onTextResize();
                }
            }
        }

    }

    /**
     * Does nothing when the state is unchanged, so this method never adds the listeners twice.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.textView.addTextChangedListener((TextWatcher) this.textWatcher);
                this.textView.addOnLayoutChangeListener((View.OnLayoutChangeListener) this.layoutChangeListener);
                resizeText();
            } else {
                this.textView.removeTextChangedListener((TextWatcher) this.textWatcher);
                this.textView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this.layoutChangeListener);
                // Restores the construction-time size and drops any fitted size.
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.originalTextSize);
            }
        }

    }

    /**
     * Converts size from the given unit, such as sp, to pixels with the view's display metrics,
     * and refits only when the pixel value changed.
     */
    public void setMinTextSize(int unit, float size) {
        Context context = this.textView.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();

        size = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        if (size != this.minTextSize) {
            this.minTextSize = size;
            resizeText();
        }

    }

    /**
     * Defaults: minimum 8 scaled pixels (8 sp in pixels), maximum the view's current size,
     * precision half a pixel. The helper starts disabled, and originalTextSize starts at 0, so it
     * takes the view's size unless that size is 0.
     */
    public AutofitHelper(final TextView view) {
        this.textWatcher = new AutofitTextWatcher();
        this.layoutChangeListener = new LayoutChangeListener();
        float scaledDensity = view.getContext().getResources().getDisplayMetrics().scaledDensity;
        this.textView = view;
        this.textPaint = new TextPaint();
        float textSize = view.getTextSize();
        if (this.originalTextSize != textSize) {
            this.originalTextSize = textSize;
        }

        TransformationMethod method = view.getTransformationMethod();
        int maxLines;
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else {
            maxLines = view.getMaxLines();
        }

        this.maxLines = maxLines;
        this.minTextSize = scaledDensity * 8.0F;
        this.maxTextSize = this.originalTextSize;
        this.precision = 0.5F;
    }

    // Binary search between low and high for the largest text size that fits the width and line limit
    public static float binarySearch(CharSequence text, TextPaint paint, float availableWidth, int maxLines, float low, float high, float precision, DisplayMetrics metrics) {
        // Each call lays the text out at the midpoint and narrows low to high by recursion.
        // Example with low 0, high 40 and precision 0.5: at mid 20 the text needs too many lines,
        // so high becomes 20; at mid 10 it needs fewer lines than allowed, so low becomes 10, and
        // so on.
        float mid = (low + high) / 2.0F;
        StaticLayout staticLayout = null;
        int lineCount = 1;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, metrics));
        // For a single line no layout is built; the line count is taken as 1 and the width is
        // measured directly below.
        if (maxLines != 1) {
            staticLayout = new StaticLayout(text, paint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            lineCount = staticLayout.getLineCount();
        }

        if (lineCount <= maxLines) {
            // Fewer lines than allowed means the size can still grow.
            if (lineCount < maxLines) {
                low = mid;
            } else {
                // At exactly maxLines the widest line decides: wider than the view shrinks the
                // range, narrower grows it, and an exact match returns mid.
                float maxLineWidth = 0.0F;
                if (maxLines == 1) {
                    maxLineWidth = paint.measureText(text, 0, text.length());
                } else {
                    for(int i = 0; i < lineCount; ++i) {
                        if (staticLayout.getLineWidth(i) > maxLineWidth) {
                            maxLineWidth = staticLayout.getLineWidth(i);
                        }
                    }
                }

                if (high - low < precision) {
                    return low;
                }

                if (maxLineWidth > availableWidth) {
                    high = mid;
                } else {
                    if (!(maxLineWidth < availableWidth)) {
                        return mid;
                    }

                    low = mid;
                }
            }
        } else {
            // Too many lines shrinks the range, unless it is already under precision, in which
            // case low is returned.
            if (high - low < precision) {
                return low;
            }

            high = mid;
        }

        return binarySearch(text, paint, availableWidth, maxLines, low, high, precision, metrics);
    }

    /**
     * Refits whenever the view's bounds change, since the available width comes from them.
     */
    public class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            AutofitHelper.this.resizeText();
        }
    }

    /**
     * Only onTextChanged refits; the other two callbacks do nothing.
     */
    public class AutofitTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AutofitHelper.this.resizeText();
        }
    }

    /**
     * Callback run after resizeText changes the view's text size.
     */
    public interface OnTextResizeListener {
        public void onTextResize();
    }
}
