// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.MediaSource (ExoPlayer is not served here).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
