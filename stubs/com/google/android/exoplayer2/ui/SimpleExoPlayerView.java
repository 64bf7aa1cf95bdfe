// Stand-in for ExoPlayer's player view (com.google.android.exoplayer2.ui, not served): a plain
// black frame holding the player it shows; the stand-in player renders no picture.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
  private SimpleExoPlayer player;

  public SimpleExoPlayerView(Context context) {
    this(context, null);
  }

  public SimpleExoPlayerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
  }

  public SimpleExoPlayer getPlayer() {
    return player;
  }

  public void setPlayer(@Nullable SimpleExoPlayer player) {
    // Only keeps the reference; ExoPlayer's view also attaches the player's video output and
    // playback controls.
    this.player = player;
  }
}
