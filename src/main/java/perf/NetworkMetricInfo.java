/*
 * Interface, extending ProtoMessageSource, that exposes three boolean state queries, a
 * NetworkRequestMetric, and objects of types f_2 and i_2. It defines no behavior.
 */
package perf;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;

import proto.ProtoMessageSource;

public interface NetworkMetricInfo extends ProtoMessageSource {
  public boolean isTraceEnabled();

  public boolean isFinished();

  public boolean isSuccessful();

  public NetworkRequestMetric getNetworkRequestMetric();

  public f_2 getRequestMetricBuilder();

  public i_2 getPerfSession();
}
