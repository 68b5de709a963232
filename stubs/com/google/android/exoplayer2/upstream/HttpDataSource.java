// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.HttpDataSource (ExoPlayer is not served
// here; a player is a renderer, so the stand-in only lets the code run).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }
}
