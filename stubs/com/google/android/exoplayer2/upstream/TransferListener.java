// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer is not
// served here; nothing transfers in the stand-in, so no callback is ever made).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
