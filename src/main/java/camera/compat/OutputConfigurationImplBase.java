/*
 * Provides the SDK 24 and 25 output configuration, where a platform OutputConfiguration sits in
 * OutputConfigurationState next to a physical camera id and a surface sharing flag that this class
 * tracks itself. Setters write those fields and getters read them back. getSurface asks whichever
 * configuration getOutputConfiguration returns, so subclasses that override that accessor inherit
 * it unchanged. State equality covers the configuration, the flag and the id.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

import app.util3.AppUtils;

public class OutputConfigurationImplBase extends Resource {

    public static final class OutputConfigurationState {
        public final OutputConfiguration configuration;
        public String physicalCameraId;
        public boolean surfaceSharingEnabled;

        public OutputConfigurationState(OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigurationState)) {
                return false;
            }
            OutputConfigurationState outputConfigurationState = (OutputConfigurationState) obj;
            return Objects.equals(this.configuration, outputConfigurationState.configuration) && this.surfaceSharingEnabled == outputConfigurationState.surfaceSharingEnabled && Objects.equals(this.physicalCameraId, outputConfigurationState.physicalCameraId);
        }

        @Override
        public final int hashCode() {
            // Each step multiplies by 31 via (h << 5) - h and XORs in the next field: a
            // configuration hash of 0 gives 31, then 961 ^ 1 = 960 with sharing on, then 960 * 31
            // = 29760 with a null id.
            int hashCode = this.configuration.hashCode() ^ 31;
            int result = (this.surfaceSharingEnabled ? 1 : 0) ^ ((hashCode << 5) - hashCode);
            String str = this.physicalCameraId;
            return (str == null ? 0 : str.hashCode()) ^ ((result << 5) - result);
        }
    }

    public OutputConfigurationImplBase(int surfaceGroupId, Surface surface) {
        super(new OutputConfigurationState(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public OutputConfigurationImplBase(Object obj) {
        super(obj);
    }

    /**
     * Only sets the flag; the platform configuration itself is not changed at this level.
     */
    @Override
    public void enableSurfaceSharing() {
        ((OutputConfigurationState) super.impl).surfaceSharingEnabled = true;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationState) super.impl).physicalCameraId;
    }

    @Override
    public Object getOutputConfiguration() {
        // The argument check fails when the stored object is not an OutputConfigurationState.
        AppUtils.checkArgumentSimple(this.impl instanceof OutputConfigurationState);
        return ((OutputConfigurationState) super.impl).configuration;
    }

    @Override
    public boolean isSurfaceSharingEnabled() {
        return ((OutputConfigurationState) super.impl).surfaceSharingEnabled;
    }

    @Override
    public final Surface getSurface() {
        return ((OutputConfiguration) getOutputConfiguration()).getSurface();
    }

    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfigurationState) super.impl).physicalCameraId = physicalCameraId;
    }
}
