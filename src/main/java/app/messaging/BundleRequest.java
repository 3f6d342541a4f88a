/*
 * Two-way request of type 1 that completes with the reply's nested "data" bundle, or with
 * Bundle.EMPTY when the reply carries none.
 */
package app.messaging;

import android.os.Bundle;

public final class BundleRequest extends PendingRequest<Bundle> {
  public BundleRequest(int i10, Bundle bundle) {
    super(i10, 1, bundle);
  }

  @Override
  public final void handleResponse(Bundle bundle) {
    Bundle bundle2 = bundle.getBundle("data");
    if (bundle2 == null) {
      bundle2 = Bundle.EMPTY;
    }
    finish(bundle2);
  }

  @Override
  public final boolean isOneWay() {
    return false;
  }
}
