// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): chooses the tracks a player
// renders; the stand-in player renders none, so there is nothing to choose.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
