// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the default track selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
  public DefaultTrackSelector() {
  }
}
