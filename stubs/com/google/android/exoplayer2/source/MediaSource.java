// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the media a player plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
  /**
   * getUri exists only in this stub; ExoPlayer's MediaSource has no such method.
   */
  Uri getUri();
}
