/*
 * Records response metrics on the PerfMetricsBuilder, then hands the response to the wrapped
 * ResponseHandler and returns its result unchanged.
 */
package app.network.metrics;

import app.perf.PerfMetricsBuilder;
import app.timing.Timestamp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * A response handler instrumented to report metrics.
 *
 * @param <T> The type of the result.
 */
public class MetricsResponseHandler<T> implements ResponseHandler<T> {

  public final ResponseHandler<? extends T> delegate;
  public final Timestamp timer;
  public final PerfMetricsBuilder metricsBuilder;

  public MetricsResponseHandler(
      ResponseHandler<? extends T> handler, Timestamp timer, PerfMetricsBuilder metricsBuilder) {
    this.delegate = handler;
    this.timer = timer;
    this.metricsBuilder = metricsBuilder;
  }

  @Override
  public T handleResponse(HttpResponse response) throws IOException {
    // The completion time is taken on entry, before the delegate reads the body, so time spent in
    // the delegate is not counted. build() also runs before the delegate, so the metrics are built
    // even if the delegate then throws.
    metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
    metricsBuilder.setResponseCode(response.getStatusLine().getStatusCode());

    // Length and content type are set only when MetricsHelper finds them; otherwise any earlier
    // builder values are kept.
    Long responseLength = MetricsHelper.getContentLength(response);
    if (responseLength != null) {
      metricsBuilder.setPayloadBytes((long) responseLength);
    }

    String contentType = MetricsHelper.getContentType(response);
    if (contentType != null) {
      metricsBuilder.setContentType(contentType);
    }

    metricsBuilder.build();

    return delegate.handleResponse(response);
  }
}
