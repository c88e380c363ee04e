package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Stand-in for ExoPlayer 2.x's extractor media source (the served ExoPlayer releases lack the API
 * the radio service calls): a stream at a uri, fetched through a data source factory.
 */
public final class ExtractorMediaSource {

    private final Uri uri;
    private final DefaultHttpDataSourceFactory dataSourceFactory;

    /**
     * @param extractorsFactory names the stream's format; the stand-in decodes nothing
     * @param eventHandler      handler for load events; the stand-in reports none
     * @param eventListener     listener for load events; the stand-in reports none
     */
    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
                                ExtractorsFactory extractorsFactory, Handler eventHandler,
                                Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Opens the stream; see {@link DefaultHttpDataSourceFactory#open}. */
    public HttpURLConnection open() throws IOException {
        return dataSourceFactory.open(uri);
    }
}
