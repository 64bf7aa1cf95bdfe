// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): a player that keeps the
// player state (media source, play-when-ready, playback state) without decoding anything.
// prepare moves to STATE_READY once it has a media source; stop goes back to STATE_IDLE.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
  public static final int STATE_IDLE = 1;
  public static final int STATE_READY = 3;

  private MediaSource mediaSource;
  private boolean playWhenReady;
  private int playbackState = STATE_IDLE;
  private boolean released;

  SimpleExoPlayer() {
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public boolean isPlaying() {
    return playbackState == STATE_READY && playWhenReady;
  }

  public void prepare(MediaSource mediaSource) {
    this.mediaSource = mediaSource;
    prepare();
  }

  /** Prepares the media source given last; without one the player stays idle. */
  public void prepare() {
    checkNotReleased();
    // Goes straight to STATE_READY with no buffering step; ExoPlayer instead passes through
    // STATE_BUFFERING and reports readiness asynchronously.
    playbackState = mediaSource != null ? STATE_READY : STATE_IDLE;
  }

  public void stop() {
    playbackState = STATE_IDLE;
  }

  public void release() {
    stop();
    mediaSource = null;
    released = true;
  }

  private void checkNotReleased() {
    if (released) {
      throw new IllegalStateException("Player is released");
    }
  }
}
