// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the user agent string that
// ExoPlayer builds for its http requests.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
  private Util() {
  }

  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    // Ends in plain ExoPlayerLib, without the library version that ExoPlayer appends there.
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
  }
}
