/*
 * Fills a capture-config builder from a use-case config, through the one stateless INSTANCE. When
 * the use case holds stored capture defaults, their template type is kept, their d is passed to
 * builder.a and their options seed builder.b. Otherwise the template stays -1 and options start
 * from o_2.A. builder.c then comes from the use case's z option lookup, and the session capture
 * callback is wrapped in CaptureCallbackWrapper before being added. CaptureDefaults is used when
 * no callback is set.
 */
package app.camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import androidx.camera.core.impl.Config;

import java.util.ArrayList;
import java.util.HashSet;

public class CameraConfigProvider implements androidx.camera.core.impl.f_2.b_2 {
    public static final CameraConfigProvider INSTANCE = new CameraConfigProvider();

    @Override
    public void a(androidx.camera.core.impl.j_2 useCaseConfig, androidx.camera.core.impl.f_2.a_2 builder) {
        androidx.camera.core.impl.f_2 restoredTemplateDefaults = useCaseConfig.B();
        Config restoredTemplateOptions = androidx.camera.core.impl.o_2.A;
        androidx.camera.core.impl.a_2 captureOption = androidx.camera.core.impl.f_2.h;
        HashSet surfaces = new HashSet<>();
        androidx.camera.core.impl.n_2 mutableOptions = androidx.camera.core.impl.n_2.B();
        ArrayList callbacks = new ArrayList<>();
        b0.r0_2 sourceTags = b0.g0_2.c();
        ArrayList surfaceList = new ArrayList<>(surfaces);
        androidx.camera.core.impl.o_2 defaultCaptureConfig = androidx.camera.core.impl.o_2.A(mutableOptions);
        b0.r0_2 emptyTags = b0.r0_2.b;
        ArrayMap tagMap = new ArrayMap<>();
        for (String key : sourceTags.b()) {
            tagMap.put(key, sourceTags.a(key));
        }
        b0.r0_2 tags = new b0.r0_2(tagMap);
        int templateType = -1;
        new androidx.camera.core.impl.f_2(surfaceList, defaultCaptureConfig, -1, callbacks, false, tags, null);
        if (restoredTemplateDefaults != null) {
            templateType = restoredTemplateDefaults.c;
            builder.a(restoredTemplateDefaults.d);
            restoredTemplateOptions = restoredTemplateDefaults.b;
        }
        builder.b = androidx.camera.core.impl.n_2.C(restoredTemplateOptions);
        Object templateTypeOption = s.a_2.z;
        // The lookup receives templateType as its fallback argument, which is -1 when no stored
        // defaults exist.
        builder.c = (Integer) useCaseConfig.d(s.a_2.z, templateType);
        CaptureDefaults defaultCallback = new CaptureDefaults();
        CameraCaptureSession.CaptureCallback sessionCaptureCallback = useCaseConfig.d(s.a_2.D, defaultCallback);
        builder.b(new CaptureCallbackWrapper(sessionCaptureCallback));
        builder.c(y.e.a_2.d(useCaseConfig).c());
    }
}
