/*
 * Immutable view state of the add-card screen: two flags, the three field states, and whether the
 * ready button is enabled. The reducer never mutates it. Instead it calls copy$default with a bit
 * mask that chooses, field by field, the old value or the passed one, and the result then goes
 * through the null-checking constructor. Equality and hashing cover all six fields, so equal
 * snapshots compare equal.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.R;



public final class AddCardState {
    public final boolean isError;
    public final boolean isLoading;
    public final CardNumberState cardNumber;
    public final ExpDateState expDate;
    public final CvvState cvv;
    public final boolean isReadyButtonEnabled;

    /**
     * Delegates to the int constructor, which ignores its argument.
     */
    public AddCardState() {
        this(0);
    }

    public AddCardState(int i) {
        // Initial state: an empty card number with the card-scan icon, an empty expiry, an empty
        // hidden CVV, and all flags false.
        this(false, false, new CardNumberState("", R.drawable.ic_card_scan), new ExpDateState(0), new CvvState(0), false);
    }

    public AddCardState(boolean isError, boolean isLoading, CardNumberState cardNumber, ExpDateState expDate, CvvState cvv, boolean isReadyButtonEnabled) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(expDate, "expDate");
        Intrinsics.checkNotNullParameter(cvv, "cvv");
        this.isError = isError;
        this.isLoading = isLoading;
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.cvv = cvv;
        this.isReadyButtonEnabled = isReadyButtonEnabled;
    }

    /** Bits of {@code i} set take the value from {@code state} instead of the argument. */
    public static AddCardState copy$default(AddCardState state, boolean isError, boolean isLoading, CardNumberState cardNumberState, ExpDateState expDateState, CvvState cvvState, boolean isReadyButtonEnabled, int i) {
        // Example: mask 14 is 2|4|8, so isLoading, cardNumber and expDate come from state, while
        // isError, cvv and isReadyButtonEnabled use the arguments. A null field argument is
        // allowed only when its bit is set.
        if ((i & 1) != 0) {
            isError = state.isError;
        }
        if ((i & 2) != 0) {
            isLoading = state.isLoading;
        }
        if ((i & 4) != 0) {
            cardNumberState = state.cardNumber;
        }
        if ((i & 8) != 0) {
            expDateState = state.expDate;
        }
        if ((i & 16) != 0) {
            cvvState = state.cvv;
        }
        if ((i & 32) != 0) {
            isReadyButtonEnabled = state.isReadyButtonEnabled;
        }
        // A null state throws NullPointerException here, even when the mask is 0 and no field was
        // read.
        state.getClass();
        // A null field state whose bit was not set fails here.
        Intrinsics.checkNotNullParameter(cardNumberState, "cardNumber");
        Intrinsics.checkNotNullParameter(expDateState, "expDate");
        Intrinsics.checkNotNullParameter(cvvState, "cvv");
        return new AddCardState(isError, isLoading, cardNumberState, expDateState, cvvState, isReadyButtonEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddCardState)) {
            return false;
        }
        AddCardState addCardState = (AddCardState) obj;
        if (this.isError != addCardState.isError) {
            return false;
        }
        if (this.isLoading != addCardState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNumber, addCardState.cardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expDate, addCardState.expDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cvv, addCardState.cvv)) {
            return false;
        }
        return this.isReadyButtonEnabled == addCardState.isReadyButtonEnabled;
    }

    @Override
    public final int hashCode() {
        int readyHash;
        boolean error = this.isError;
        int loadingHash = 1;
        // Each flag hashes as 1 for true and 0 for false; loadingHash and readyHash end up the
        // same way.
        int errorHash = error ? 1 : 0;
        int result = errorHash * 31;
        boolean loading = this.isLoading;
        if (!loading) {
            loadingHash = loading ? 1 : 0;
        }
        // Standard 31-multiplier chain over isError, isLoading, cardNumber, expDate, cvv and then
        // isReadyButtonEnabled; for example, isError true and isLoading false give (31 + 0) * 31 =
        // 961 before the card number hash is added.
        int hashCode = (this.cvv.hashCode() + ((this.expDate.hashCode() + ((this.cardNumber.hashCode() + ((result + loadingHash) * 31)) * 31)) * 31)) * 31;
        boolean ready = this.isReadyButtonEnabled;
        if (ready) {
            readyHash = 1;
        } else {
            readyHash = ready ? 1 : 0;
        }
        return hashCode + readyHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AddCardState(isError=");
        sb.append(this.isError);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", cardNumber=");
        sb.append(this.cardNumber);
        sb.append(", expDate=");
        sb.append(this.expDate);
        sb.append(", cvv=");
        sb.append(this.cvv);
        sb.append(", isReadyButtonEnabled=");
        return sb.append(this.isReadyButtonEnabled).append(')').toString();
    }
}
