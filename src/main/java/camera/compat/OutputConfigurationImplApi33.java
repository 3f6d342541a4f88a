/*
 * Adds stream use case support for SDK 33 and up on top of the SDK 28 behaviour.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class OutputConfigurationImplApi33 extends OutputConfigurationImplApi28 {
    public OutputConfigurationImplApi33(int surfaceGroupId, Surface surface) {
        super(new OutputConfiguration(surfaceGroupId, surface));
    }

    public OutputConfigurationImplApi33(Object obj) {
        super(obj);
    }

    @Override
    public final void setStreamUseCase(long streamUseCase) {
        // A value of -1 leaves the configuration's stream use case untouched.
        if (streamUseCase == -1) {
            return;
        }
        ((OutputConfiguration) getOutputConfiguration()).setStreamUseCase(streamUseCase);
    }
}
