/*
 * Implements output configurations for SDK 26 and 27 by pairing a platform OutputConfiguration
 * with a separately stored physical camera id in OutputConfigurationStateApi26. Adding surfaces
 * and enabling surface sharing act directly on the platform object, reached through
 * getOutputConfiguration, while the physical camera id lives only in the state holder. The Object
 * constructor lets subclasses store a bare OutputConfiguration instead, and those subclasses
 * override the accessors that assume the state holder.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.appcompat.widget.g0_2;
import androidx.appcompat.widget.h0_2;

import java.util.Objects;

import app.util3.AppUtils;

public class OutputConfigurationImplApi26 extends OutputConfigurationImplBase {

    public static final class OutputConfigurationStateApi26 {
        public final OutputConfiguration configuration;
        public String physicalCameraId;

        public OutputConfigurationStateApi26(OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigurationStateApi26)) {
                return false;
            }
            OutputConfigurationStateApi26 outputConfigurationStateApi26 = (OutputConfigurationStateApi26) obj;
            return Objects.equals(this.configuration, outputConfigurationStateApi26.configuration) && Objects.equals(this.physicalCameraId, outputConfigurationStateApi26.physicalCameraId);
        }

        @Override
        public final int hashCode() {
            // Multiplies by 31 through (h << 5) - h; with a configuration hash of 0 and a null id,
            // h is 31 and the result is 31 * 31 = 961.
            int hashCode = this.configuration.hashCode() ^ 31;
            String str = this.physicalCameraId;
            return (str == null ? 0 : str.hashCode()) ^ ((hashCode << 5) - hashCode);
        }
    }

    public OutputConfigurationImplApi26(int surfaceGroupId, Surface surface) {
        super(new OutputConfigurationStateApi26(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public OutputConfigurationImplApi26(Object obj) {
        super(obj);
    }

    @Override
    public final void addSurface(Surface surface) {
        // This method and enableSurfaceSharing both go through the overridable
        // getOutputConfiguration, so they also work for subclasses that store the configuration
        // directly.
        h0_2.j((OutputConfiguration) getOutputConfiguration(), surface);
    }

    @Override
    public final void enableSurfaceSharing() {
        g0_2.g((OutputConfiguration) getOutputConfiguration());
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationStateApi26) super.impl).physicalCameraId;
    }

    @Override
    public final boolean isSurfaceSharingEnabled() {
        // Always throws, because at this level enableSurfaceSharing sets no field that could be
        // read back.
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    /**
     * Assumes the stored object is an OutputConfigurationStateApi26; SDK 28 and later override
     * this.
     */
    @Override
    public void setPhysicalCameraId(String str) {
        ((OutputConfigurationStateApi26) super.impl).physicalCameraId = str;
    }

    @Override
    public Object getOutputConfiguration() {
        AppUtils.checkArgumentSimple(this.impl instanceof OutputConfigurationStateApi26);
        return ((OutputConfigurationStateApi26) super.impl).configuration;
    }
}
