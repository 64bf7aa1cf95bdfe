// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): where media bytes come from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
  interface Factory {
  }
}
