/*
 * Messages fed to AddCardReducer, each carrying new values for one part of AddCardState: the card
 * number text and its end icon, the CVV text, the expiry text, a scan request, or a ready flag.
 * ScanInput is a singleton with no payload; the others are plain holders without equals, so they
 * compare by identity.
 */
package app.payment.addcard;


import kotlin.jvm.internal.Intrinsics;
public interface AddCardInput {
    public final class CardNumberInput implements AddCardInput {
        public final String text;
        /**
         * Drawable resource id shown at the end of the card number field, copied into
         * CardNumberState by the reducer.
         */
        public final int drawableEnd;
        public final boolean isEnabled;
        public final boolean isVisible;

        public CardNumberInput(String text, int drawableEnd, boolean isVisible) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.drawableEnd = drawableEnd;
            // This is not a constructor parameter, so every instance carries false here.
            this.isEnabled = false;
            this.isVisible = isVisible;
        }
    }

    public final class CvvInput implements AddCardInput {
        public final String text;
        public final boolean isVisible;

        public CvvInput(String text, boolean isVisible) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.isVisible = isVisible;
        }
    }

    public final class ExpDateInput implements AddCardInput {
        public final String text;
        public final boolean hasFocus;

        public ExpDateInput(String text, boolean hasFocus) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.hasFocus = hasFocus;
        }
    }

    public final class ReadyStateChanged implements AddCardInput {
        public final boolean isReady;

        public ReadyStateChanged(boolean isReady) {
            this.isReady = isReady;
        }
    }


    public final class ScanInput implements AddCardInput {

        public static final ScanInput instance = new ScanInput();
    }
}
