// Stand-in for ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer is not served here; a
// player is a renderer): keeps the player's state (prepared media source, play-when-ready, released) and
// decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            throw new IllegalStateException("Player is released");
        }
        this.mediaSource = mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        released = true;
        mediaSource = null;
    }
}
