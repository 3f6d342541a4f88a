package ui.handler;

import android.os.Build;

/** PendingIntent flags with compatibility for any Android version. */
public final class PendingIntentFlags {

  /** The immutable flag on Android M and above, 0 on older versions. */
  public static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 67108864 : 0;
}
