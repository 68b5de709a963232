// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (ExoPlayer
// is not served here): makes data sources that hold their settings and read nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;
    private final TransferListener<? super DataSource> listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new HttpDataSource() {
        };
    }
}
