/*
 * Runs one HTTPS GET and returns its status and body. buildUrl appends queryParams to baseUrl;
 * executeGet opens the connection with 10-second connect and read timeouts, adds every headers
 * entry, reads the whole body as UTF-8 and wraps the result in an HttpResponse2. headers starts as
 * an empty HashMap, so entries must be put into it before executeGet runs. The finally block
 * closes the stream and disconnects both on success and on any exception.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    public final String baseUrl;
    public final Map<String, String> headers;
    public final Map<String, String> queryParams;

    /**
     * Joins entries as key=value separated by &, in the map's iteration order, and writes null
     * values as empty text. For a base without ?, the map {a=1, b=null} gives base?a=1&b=. A base
     * ending in ?x=1 gets &a=1&b= appended.
     */
    public final String buildUrl(String baseUrl, Map<String, String> queryParams) {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
        Map.Entry<String, String> entry;
        // An empty map leaves the query empty, and the base URL is used as it is.
        if (iterator.hasNext()) {
            entry = iterator.next();
            queryBuilder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue() != null ? entry.getValue() : "");
        }
        while (iterator.hasNext()) {
            entry = iterator.next();
            queryBuilder.append("&")
                        .append(entry.getKey())
                        .append("=")
                        .append(entry.getValue() != null ? entry.getValue() : "");
        }

        String query = queryBuilder.toString();
        if (query.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            query = !baseUrl.endsWith("&") ? "&" + query : query;
            return baseUrl + query;
        } else {
            return baseUrl + "?" + query;
        }
    }

    public HttpGetRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    public HttpResponse2 executeGet() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        String responseBody = null;
        int statusCode = -1;

        try {
            String urlString = buildUrl(baseUrl, queryParams);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + urlString, null);
            }

            // The cast requires an https URL. For an http URL, openConnection returns a connection
            // that is not an HttpsURLConnection, and the cast throws ClassCastException.
            urlConnection = (HttpsURLConnection) new URL(urlString).openConnection();
            urlConnection.setReadTimeout(10000); // milliseconds
            urlConnection.setConnectTimeout(10000); // milliseconds
            urlConnection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            urlConnection.connect();

            // For error statuses such as 404, getInputStream throws an IOException. That exception
            // reaches the caller after the finally cleanup, so no HttpResponse2 is built.
            statusCode = urlConnection.getResponseCode();

            in = urlConnection.getInputStream();
            if (in != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                CharBuffer buffer = CharBuffer.allocate(8192);
                StringBuilder sb = new StringBuilder();

                int length = -1;
                // Each read fills up to 8192 chars of the buffer's backing array and returns -1 at
                // end of stream. Only the first length chars are appended, so a short final read
                // adds no stale chars from earlier reads.
                while ((length = bufferedReader.read(buffer.array())) != -1) {
                    sb.append(buffer.array(), 0, length);
                }
                responseBody = sb.toString();
            }
        } finally {
            if (in != null)
                in.close();

            if (urlConnection != null)
                urlConnection.disconnect();
        }

        // responseBody is null here only when getInputStream returned null.
        return new HttpResponse2(statusCode, responseBody);
    }
}
