/*
 * For SDK 28 and up, stores a bare platform OutputConfiguration instead of a state holder, and
 * hands the physical camera id to PhysicalCameraHelper together with that configuration.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import apihelpers.PhysicalCameraHelper;

import app.util3.AppUtils;

public class OutputConfigurationImplApi28 extends OutputConfigurationImplApi26 {
    public OutputConfigurationImplApi28(int surfaceGroupId, Surface surface) {
        super(new OutputConfiguration(surfaceGroupId, surface));
    }

    public OutputConfigurationImplApi28(Object obj) {
        super(obj);
    }

    @Override
    public final String getPhysicalCameraId() {
        return null;
    }

    @Override
    public final Object getOutputConfiguration() {
        // The argument check fails if anything other than an OutputConfiguration was passed to the
        // Object constructor.
        AppUtils.checkArgumentSimple(this.impl instanceof OutputConfiguration);
        return super.impl;
    }

    @Override
    public final void setPhysicalCameraId(String str) {
        PhysicalCameraHelper.setPhysicalCameraId((OutputConfiguration) getOutputConfiguration(), str);
    }
}
