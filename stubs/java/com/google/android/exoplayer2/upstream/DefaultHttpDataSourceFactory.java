package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer 2.x's HTTP data source factory (the served ExoPlayer releases lack the
 * API the radio service calls). It opens HTTP connections with its user agent and timeouts.
 */
public final class DefaultHttpDataSourceFactory {

    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    /**
     * @param listener transfer listener; the stand-in reports no transfers, so it is unused
     */
    public DefaultHttpDataSourceFactory(String userAgent, Object listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Connects to the uri, following redirects, and returns the connection of a 2xx response.
     *
     * @throws IOException when no connection can be made or the response is not 2xx
     */
    public HttpURLConnection open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code / 100 == 2) {
                return connection;
            }
            connection.disconnect();
            if (code / 100 != 3 || location == null) {
                throw new IOException("Response code " + code + " for " + url);
            }
            URL next = new URL(url, location);
            if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                throw new IOException("Cross-protocol redirect to " + next);
            }
            url = next;
        }
        throw new IOException("Too many redirects for " + uri);
    }
}
