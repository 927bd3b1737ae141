/*
 * Holds an integer code, a URL and a long timestamp in final fields set once by the constructor.
 */
package app.net;

import java.net.URL;

public final class UrlRequest {
    public final int code;
    public final URL url;
    public final long timestamp;

    public UrlRequest(int code, URL url, long time) {
        this.code = code;
        this.url = url;
        this.timestamp = time;
    }
}
