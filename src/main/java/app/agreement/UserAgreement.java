/*
 * Holds the text pieces, a color resource id and a click callback for an agreement line, with
 * value equality over all four fields. Because onClick takes part in equals and hashCode, two
 * instances with the same strings and color but different callback objects are unequal.
 */
package app.agreement;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreement {

    public final String byClickingNextResId;
    public final String text;
    public final int clickableSpanColorResId;
    public final Function0<Unit> onClick;

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31. For example, string hashes 1 and
        // 2, color 3 and callback hash 4 give ((1*31+2)*31+3)*31+4 = 31810. Every field is
        // dereferenced, so a null string or callback makes this throw.
        return this.onClick.hashCode() + ((((this.byClickingNextResId.hashCode() * 31) + this.text.hashCode()) * 31 + this.clickableSpanColorResId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserAgreement(byClickingNextResId=");
        sb.append(this.byClickingNextResId);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", clickableSpanColorResId=");
        sb.append(this.clickableSpanColorResId);
        sb.append(", onClick=");
        sb.append(this.onClick);
        sb.append(')');
        return sb.toString();
    }

    public UserAgreement(String byClickingNextResId, String text, int clickableSpanColorResId, Function0<Unit> actionClickListener) {
        this.byClickingNextResId = byClickingNextResId;
        this.text = text;
        this.clickableSpanColorResId = clickableSpanColorResId;
        this.onClick = actionClickListener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAgreement)) {
            return false;
        }
        UserAgreement userAgreement = (UserAgreement) obj;
        // The strings and callback use null-safe equality and the color id compares by value, so
        // instances match only when all four agree.
        if (!Intrinsics.areEqual(this.byClickingNextResId, userAgreement.byClickingNextResId) || !Intrinsics.areEqual(this.text, userAgreement.text) || this.clickableSpanColorResId != userAgreement.clickableSpanColorResId || !Intrinsics.areEqual(this.onClick, userAgreement.onClick)) {
            return false;
        }
        return true;
    }
}
