// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the default data source
// factory. The stand-in player reads no media, so it keeps nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  public DefaultDataSourceFactory(Context context, String userAgent) {
  }
}
