/*
 * Builds a HeaderView once at class load. The constructor only calls getPackageName and keeps
 * nothing.
 */
package splitinstall;

import android.content.Context;

import common.HeaderView;

public final class SplitInstallInfoProvider {
  static {
    new HeaderView("SplitInstallInfoProvider");
  }

  public SplitInstallInfoProvider(Context context) {
    context.getPackageName();
  }
}
