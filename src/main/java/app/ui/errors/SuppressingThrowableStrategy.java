/*
 * Attaches suppressed exceptions according to the Android API level it finds by reflection. When
 * no level can be found it uses Throwable.addSuppressed directly.
 */
package app.ui.errors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.PlatformImplementations;

public class SuppressingThrowableStrategy extends PlatformImplementations {

  @Override
  public final void addSuppressed(Throwable cause, Throwable exception) {
    Intrinsics.checkNotNullParameter(cause, "cause");
    Intrinsics.checkNotNullParameter(exception, "exception");
    // Levels from 19 up, and an unknown level, use the Throwable method. For example, 18 defers to
    // the superclass, while 19 or null uses the Throwable method.
    if (SdkVersion.sdkInt == null || 19 <= SdkVersion.sdkInt.intValue()) {
      cause.addSuppressed(exception);
    } else {
      super.addSuppressed(cause, exception);
    }
  }

  public static final class SdkVersion {

    public static final Integer sdkInt;

    static {
      Integer num;
      try {
        // The class is looked up by name at runtime, so this code also loads on a JVM without
        // Android classes. There the lookup throws, and the catch below turns that into null.
        Object obj = Class.forName("android.os.Build$VERSION")
            .getField("SDK_INT")
            .get(null);
        num = (Integer) (obj instanceof Integer ? obj : null);
      } catch (Throwable ignored) {
        num = null;
      }
      // A missing, non-integer or non-positive value all become null. For example, 0 becomes null
      // and 21 stays 21.
      sdkInt = (num == null || num.intValue() <= 0) ? null : num;
    }
  }
}
