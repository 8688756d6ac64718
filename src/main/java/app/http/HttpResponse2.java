/*
 * Final pair of a status code and body text; the body may be null.
 */
package app.http;

public class HttpResponse2 {

    public final int statusCode;
    public final String body;

    public HttpResponse2(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
