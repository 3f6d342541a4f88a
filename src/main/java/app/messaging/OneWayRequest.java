/*
 * Request of type 2 that expects only an acknowledgement: a reply with "ack" true completes it
 * with null, and anything else fails it with an error.
 */
package app.messaging;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

public final class OneWayRequest extends PendingRequest<Void> {
  public OneWayRequest(int i10, Bundle bundle) {
    super(i10, 2, bundle);
  }

  @Override
  public final void handleResponse(Bundle bundle) {
    if (bundle.getBoolean("ack", false)) {
      finish(null);
    } else {
      fail(new zzq("Invalid response to one way request", null));
    }
  }

  @Override
  public final boolean isOneWay() {
    return true;
  }
}
