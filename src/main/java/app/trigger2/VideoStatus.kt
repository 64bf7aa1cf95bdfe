/*
 * Reports whether a video is playing as a Trigger built with 4. The player view and progress bar
 * are held through weak references, so this value does not keep them reachable.
 */
package app.trigger2

import android.widget.ProgressBar
import app.trigger.Trigger
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import java.lang.ref.WeakReference

class VideoStatus(
  val isPlaying: Boolean,
  val videoUrl: String,
  val playerView: WeakReference<SimpleExoPlayerView>? = null,
  val progressBar: WeakReference<ProgressBar>? = null
) : Trigger(4) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as VideoStatus

    // Only isPlaying is compared; videoUrl and both references are ignored, so statuses for
    // different URLs are equal when the flag matches.
    if (isPlaying != other.isPlaying) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + isPlaying.hashCode()
    return result
  }
}
