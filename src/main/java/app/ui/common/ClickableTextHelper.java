/*
 * Holds link colors, an underline flag, a target TextView and a listener for clickable spans. Each
 * LinkSpan paints itself with its own color and underline setting. When tapped, it finds its own
 * bounds in the TextView's current text and passes its tag and the trimmed text it covers to the
 * listener.
 */
package app.ui.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class ClickableTextHelper {
    public OnLinkClickListener listener;
    public TextView textView;
    public SpannableString spannable;
    public int tagColor = Color.BLUE;
    public int urlColor = Color.BLUE;
    public int phoneColor = Color.BLUE;
    public int mailColor = Color.BLUE;
    public int mentionColor = Color.BLUE;
    public boolean urlUnderlined = false;

    /**
     * The span asks its enclosing helper's textView where it sits, so it reports clicks correctly
     * only when it is attached to that view's text.
     */
    public final class LinkSpan extends ClickableSpan {
        public int color;
        public boolean underlined;
        public String tag;

        @Override
        public final void onClick(View view) {
            // The cast needs the view to hold Spanned text, such as a SpannableString.
            Spanned text = (Spanned) textView.getText();
            int spanStart = text.getSpanStart(this);
            int spanEnd = text.getSpanEnd(this);
            listener.onLinkClick(tag, text.subSequence(spanStart, spanEnd).toString().trim());
        }

        public LinkSpan(int color, boolean underlined, String tag) {
            this.color = color;
            this.underlined = underlined;
            this.tag = tag;
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            // The super call sets the default link styling first; the span's own color and
            // underline setting then override it.
            super.updateDrawState(paint);
            paint.setColor(color);
            paint.setUnderlineText(underlined);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(String tag, String text);
    }
}
