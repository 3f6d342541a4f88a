/*
 * Maps its input according to kind: kind 0 maps a TotalCaptureResult to false, kind 1 maps a list
 * to null, kind 2 returns a Database's status, and any other kind returns the Database's path.
 */
package app.camera.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import java.util.List;

import database.Database;
import functions.Mapper;

public final class CaptureResultFunction implements Mapper {

    public final int kind;

    public CaptureResultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // Each case casts its input without a check, so a value of another type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) o;
                return Boolean.FALSE;
            }
            case 1: {
                List list = (List) o;
                androidx.camera.core.l_2.f_2 defaults = androidx.camera.core.l_2.D;
                return null;
            }
            case 2: {
                return ((Database) o).getStatus();
            }
            default: {
                return ((Database) o).getPath();
            }
        }
    }
}
