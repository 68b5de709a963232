// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer is not
// served here; there are no tracks to select in the stand-in).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
