/*
 * Chooses, at construction, an output configuration implementation that matches the running SDK
 * level, and forwards equality, hashing and physical camera id changes to it. The impl field is
 * the only state, and callers reach the remaining operations through it.
 */
package camera.compat;

import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationCompat {
    public final OutputConfigurationImpl impl;

    public interface OutputConfigurationImpl {
        void addSurface(Surface surface);

        void enableSurfaceSharing();

        Object getOutputConfiguration();

        String getPhysicalCameraId();

        Surface getSurface();

        void setPhysicalCameraId(String str);

        void setStreamUseCase(long streamUseCase);
    }

    /**
     * The highest matching level wins: SDK 33 and up gives OutputConfigurationImplApi33, 28 to 32
     * gives Api28, 26 and 27 give Api26, 24 and 25 give the base class, and anything lower gives a
     * Resource built from the surface alone, without surfaceGroupId. For example, SDK 30 yields
     * OutputConfigurationImplApi28.
     */
    public OutputConfigurationCompat(int surfaceGroupId, Surface surface) {
        this.impl = Build.VERSION.SDK_INT >= 33 ?
        new OutputConfigurationImplApi33(surfaceGroupId, surface) :
        Build.VERSION.SDK_INT >= 28 ?
        new OutputConfigurationImplApi28(surfaceGroupId, surface) :
        Build.VERSION.SDK_INT >= 26 ?
        new OutputConfigurationImplApi26(surfaceGroupId, surface) :
        Build.VERSION.SDK_INT >= 24 ?
        new OutputConfigurationImplBase(surfaceGroupId, surface) :
        new Resource(surface);
    }

    public OutputConfigurationCompat(OutputConfigurationImplBase iImpl) {
        this.impl = iImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigurationCompat)) {
            return false;
        }
        return impl.equals(((OutputConfigurationCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return impl.hashCode();
    }

    public final void setPhysicalCameraId(String physicalCameraId) {
        impl.setPhysicalCameraId(physicalCameraId);
    }
}
