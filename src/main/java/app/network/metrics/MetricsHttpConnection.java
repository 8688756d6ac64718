/*
 * Wraps an HttpURLConnection so that its calls also fill a PerfMetricsBuilder with the request's
 * URL, HTTP method, start time, response code, content type, payload size and completion time. The
 * first call that records the request resets the shared Timestamp and stores its wallMicros as the
 * start; later times come from timer.elapsedMicros(). IOExceptions caught by the wrapped calls
 * record a completion time, are passed to MetricsHelper.logError and are rethrown. Body streams
 * are wrapped in MetricsInputStream or MetricsOutputStream with the same builder and timer, while
 * non-stream content is measured and built on the spot.
 */
package app.network.metrics;

import android.util.Log;

import app.perf.PerfMetricsBuilder;
import app.perf.logging.PerfLogger;
import app.timing.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

/**
 * A connection instrumented to collect network metrics.
 */
public class MetricsHttpConnection {
  public final HttpURLConnection connection;
  public final PerfMetricsBuilder metricsBuilder;
  public final Timestamp timer;

  public static final PerfLogger logger = PerfLogger.getInstance();

  /**
   * -1 means not recorded yet. The first call to recordRequestMethod or connect sets
   * requestStartTime, and the first call to getResponseCode or getResponseMessage sets
   * responseCodeTime, so repeated calls keep the earliest values.
   */
  public long requestStartTime = -1;
  public long responseCodeTime = -1;

  public MetricsHttpConnection(
      HttpURLConnection connection, Timestamp timer, PerfMetricsBuilder metricsBuilder) {
    this.connection = connection;
    this.metricsBuilder = metricsBuilder;
    this.timer = timer;
    // The URL is recorded at construction, before any other metric, and is read from the
    // connection as it is at that moment.
    metricsBuilder.setUrl(connection.getURL().toString());
  }

  public Object getContent() throws IOException {
    recordRequestMethod();
    metricsBuilder.setResponseCode(connection.getResponseCode());

    Object content;
    try {
      content = connection.getContent();
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }

    // A stream result is wrapped and handed back unbuilt. Other content is already in memory, so
    // its type, its Content-Length (-1 if unknown) and the completion time are set and build()
    // runs right away.
    if (content instanceof InputStream) {
      metricsBuilder.setContentType(connection.getContentType());
      content = new MetricsInputStream((InputStream) content, metricsBuilder, timer);
    } else {
      metricsBuilder.setContentType(connection.getContentType());
      metricsBuilder.setPayloadBytes(connection.getContentLength());
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      metricsBuilder.build();
    }
    return content;
  }

  /**
   * Same flow as getContent, except that the connection returns the body as the first of the given
   * types it can produce.
   */
  public Object getContentWithTypes(Class[] types) throws IOException {
    recordRequestMethod();
    metricsBuilder.setResponseCode(connection.getResponseCode());

    Object content;
    try {
      content = connection.getContent(types);
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }

    if (content instanceof InputStream) {
      metricsBuilder.setContentType(connection.getContentType());
      content = new MetricsInputStream((InputStream) content, metricsBuilder, timer);
    } else {
      metricsBuilder.setContentType(connection.getContentType());
      metricsBuilder.setPayloadBytes(connection.getContentLength());
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      metricsBuilder.build();
    }
    return content;
  }

  public boolean isDoOutput() {
    return connection.getDoOutput();
  }

  @Override
  public boolean equals(Object obj) {
    return connection.equals(obj);
  }

  public InputStream getInputStream() throws IOException {
    recordRequestMethod();
    metricsBuilder.setResponseCode(connection.getResponseCode());
    // The content type is read before the body stream is opened. Only a non-null stream is
    // wrapped; a null is returned unchanged.
    metricsBuilder.setContentType(connection.getContentType());
    InputStream input = null;
    try {
      input = connection.getInputStream();
      if (input != null) {
        input = new MetricsInputStream(input, metricsBuilder, timer);
      }
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
    return input;
  }

  public OutputStream getOutputStream() throws IOException {
    OutputStream output = null;
    try {
      // The output stream gets the same builder and timer as the input side. A failure to open it
      // is logged and rethrown like the other IO errors.
      output = connection.getOutputStream();
      if (output != null) {
        output = new MetricsOutputStream(output, metricsBuilder, timer);
      }
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
    return output;
  }

  public Permission getPermission() throws IOException {
    try {
      return connection.getPermission();
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
  }

  @Override
  public int hashCode() {
    return connection.hashCode();
  }

  public String getRequestMethod() {
    return connection.getRequestMethod();
  }

  public int getResponseCode() throws IOException {
    recordRequestMethod();
    // Only the first response-code or response-message call marks when the response began. For
    // example, calls at 120 µs and then 500 µs leave 120 as the initiated time.
    if (responseCodeTime == -1) {
      responseCodeTime = timer.elapsedMicros();
      metricsBuilder.setResponseInitiatedMicros(responseCodeTime);
    }
    int responseCode = -1;
    try {
      responseCode = connection.getResponseCode();
      metricsBuilder.setResponseCode(responseCode);
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
    return responseCode;
  }

  public String getResponseMessage() throws IOException {
    recordRequestMethod();
    if (responseCodeTime == -1) {
      responseCodeTime = timer.elapsedMicros();
      metricsBuilder.setResponseInitiatedMicros(responseCodeTime);
    }

    String responseMessage = null;
    try {
      responseMessage = connection.getResponseMessage();
      // The response code is read along with the message, so the metric carries it even if
      // getResponseCode is never called.
      metricsBuilder.setResponseCode(connection.getResponseCode());
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
    return responseMessage;
  }

  public InputStream getErrorStream() {
    recordRequestMethod();
    // The error stream is still returned when the response code cannot be read. That failure is
    // only logged at debug level when logger.logEnabled is set, and logError is not called for it.
    try {
      metricsBuilder.setResponseCode(connection.getResponseCode());
    } catch (IOException e) {
      if (logger.logEnabled) {
        Log.d("FirebasePerformance", "IOException thrown trying to obtain the response code");
      }
    }
    InputStream input = connection.getErrorStream();
    if (input != null) {
      input = new MetricsInputStream(input, metricsBuilder, timer);
    }
    return input;
  }

  @Override
  public String toString() {
    return connection.toString();
  }

  /**
   * Called by every reading method so the start time and method are recorded whichever call comes
   * first. If the connection reports no method, one with doOutput set is recorded as POST and any
   * other as GET.
   */
  public final void recordRequestMethod() {
    if (requestStartTime == -1) {
      // The timer is reset only here and in connect, and only while requestStartTime is -1, so the
      // start is taken once per wrapper.
      timer.reset();
      requestStartTime = timer.wallMicros;
      metricsBuilder.setRequestStartMicros(requestStartTime);
    }
    String requestMethod = getRequestMethod();
    if (requestMethod != null) {
      metricsBuilder.setHttpMethod(requestMethod);
    } else {
      if (isDoOutput()) {
        metricsBuilder.setHttpMethod("POST");
      } else {
        metricsBuilder.setHttpMethod("GET");
      }
    }
  }

  public void connect() throws IOException {
    // connect records only the start time; the HTTP method is left for recordRequestMethod.
    if (requestStartTime == -1) {
      timer.reset();
      requestStartTime = timer.wallMicros;
      metricsBuilder.setRequestStartMicros(requestStartTime);
    }
    try {
      connection.connect();
    } catch (IOException e) {
      metricsBuilder.setResponseCompletedMicros(timer.elapsedMicros());
      MetricsHelper.logError(metricsBuilder);
      throw e;
    }
  }
}
