/*
 * Keeps two HTTP client holders, one unrestricted and one restricted, tied to the current network
 * that is neither restricted nor metered. The constructor registers a connectivity callback. When
 * a matching network appears, the callback builds both holders on that network's socket factory
 * and publishes them through atomic references. When the network is lost, it clears both
 * references. A single shared instance is created when the nested holder class is first used.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.mapbox.common.Logger;
import com.mapbox.common.MapboxSDKCommon;

import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

public final class RestrictedClientsProvider {
  /**
   * Both references start null and become null again after onLost, so readers must handle null
   * until a matching network is available.
   */
  public final AtomicReference<HttpClientHolder> unrestrictedClient;
  public final AtomicReference<HttpClientHolder> restrictedClient;
  /**
   * Zero means no flag; any other value is passed to setPendingFlag only on holders built after it
   * is set, not on holders already published.
   */
  public byte restrictionType;
  public boolean registered;

  public RestrictedClientsProvider() {
    this.unrestrictedClient = new AtomicReference<>();
    this.restrictedClient = new AtomicReference<>();
    this.restrictionType = (byte) 0;
    this.registered = false;
    this.registerCallback();
  }

  /**
   * Synchronized with the registered check so an instance registers at most once; if registration
   * throws, registered stays false and a later call can retry.
   */
  public final synchronized void registerCallback() {
    if (!this.registered) {
      // Watch for networks that are neither restricted nor metered.
      NetworkRequest request = new NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
          .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
          .build();
      Context context = MapboxSDKCommon.INSTANCE.getContext();
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      try {
        connectivityManager.registerNetworkCallback(request, new ConnectivityCallback());
        this.registered = true;
      } catch (Exception e) {
        Exception exception = e;
        Logger.w("RestrictedClientsProvider", "Unable to register network callback to determine connection type: " + exception.getMessage() + " Following restricted network request will fail.");
      }
    }
  }

  public static final class InstanceHolder {
    public static final RestrictedClientsProvider INSTANCE = new RestrictedClientsProvider();
  }

  public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network)  {
      // Build both client holders on the socket factory bound to the available network.
      SocketFactory socketFactory = network.getSocketFactory();
      HttpClientHolder unrestrictedHolder = new HttpClientHolder(socketFactory, false);
      HttpClientHolder restrictedHolder = new HttpClientHolder(socketFactory, true);
      byte restrictionType = RestrictedClientsProvider.this.restrictionType;
      if (restrictionType != 0) {
        unrestrictedHolder.setPendingFlag(restrictionType);
        restrictedHolder.setPendingFlag(RestrictedClientsProvider.this.restrictionType);
      }

      // The two references are set one after the other rather than as a single pair.
      unrestrictedClient.set(unrestrictedHolder);
      restrictedClient.set(restrictedHolder);
    }

    @Override
    public final void onUnavailable() {
    }

    @Override
    public final void onLost(Network network) {
      // Clearing both makes callers see no client until the next onAvailable rebuilds them.
      unrestrictedClient.set(null);
      restrictedClient.set(null);
    }
  }
}
