// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): the
// intent that plays a video in the YouTube app, or in whatever handles the video's watch page.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {
  private YouTubeIntents() {
  }

  public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen,
      boolean finishOnEnd) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)))
        .putExtra("force_fullscreen", fullscreen)
        .putExtra("finish_on_ended", finishOnEnd);
  }
}
