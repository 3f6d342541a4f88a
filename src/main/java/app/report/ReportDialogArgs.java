/*
 * Navigation arguments for the report dialog, carrying one required createdDate string. fromBundle
 * rejects both a missing key and a stored null, so every instance built from a bundle has a
 * non-null date. Equality and hash depend on that string alone.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class ReportDialogArgs implements NavArgs {

    public final String createdDate;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportDialogArgs(createdDate=");
        sb.append(this.createdDate);
        sb.append(')');
        return sb.toString();
    }

    public ReportDialogArgs(String createdDate) {
        this.createdDate = createdDate;
    }

    public static final ReportDialogArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets this class's loader on the bundle before reading, so any parcelled values in it are
        // resolved with that loader.
        bundle.setClassLoader(ReportDialogArgs.class.getClassLoader());
        // The key is checked separately because getString returns null both for an absent key and
        // a stored null, and the two cases throw with different messages.
        if (!bundle.containsKey("createdDate")) {
            throw new IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("createdDate");
        if (string != null) {
            return new ReportDialogArgs(string);
        }
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportDialogArgs)) {
            return false;
        }
        ReportDialogArgs reportDialogArgs = (ReportDialogArgs) obj;
        if (!Intrinsics.areEqual(this.createdDate, reportDialogArgs.createdDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // createdDate is dereferenced, so an instance made directly with a null date throws here.
        return this.createdDate.hashCode();
    }
}
