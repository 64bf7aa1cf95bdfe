/*
 * Plays one video URL full screen and toggles immersive mode on tap. The launcher passes the URL
 * as an extra, and onCreate finishes at once when it is missing or empty. Otherwise the player is
 * kept in a VideoViewModel, so after recreation it is reattached and restarted instead of rebuilt.
 * Touches on the container go through a GestureDetector whose single-tap listener switches between
 * showControls and hideControls. Those two stagger their work through one Handler, each cancelling
 * the other's pending runnable so the latest tap wins. The player is stopped and released only
 * when the view model is cleared.
 */
package com.sylatra.ui.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.sylatra.consumer.R
import com.sylatra.presentation.article.ArticleActivity.VideoPlayerTask
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import app.ext.reportError
import java.lang.ref.WeakReference
import app.trigger2.VideoStatus
import com.sylatra.consumer.R.id as ViewIds

class FullVideoActivity : AppCompatActivity(),
    View.OnTouchListener {

    companion object {

        fun start(
            context: Context,
            videoUrl: String
        ) {
            val intent = Intent(context, FullVideoActivity::class.java)
            intent.putExtra("VIDEO_URL", videoUrl)
            context.startActivity(intent)
        }

    }

    /**
     * Records which state the last toggle produced, and toggleControls reads it to choose the next
     * one.
     */
    private var controlsVisible = false
    /**
     * Handler() binds to the creating thread's looper, here the main thread, so every posted task
     * runs on the UI thread.
     */
    private val handler = Handler()
    /**
     * Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe reveal them briefly
     * without clearing these flags.
     */
    private val hideSystemUiTask: Runnable = Runnable {
        findViewById<FrameLayout>(ViewIds.videoContainer)
            .systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private val showActionBarTask = Runnable {
        supportActionBar?.show()
    }

    /**
     * Removing the pending task first keeps at most one hide queued, so repeated calls restart the
     * delay instead of stacking hides.
     */
    private fun scheduleHideControls(delay: Int) {
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, delay.toLong())
    }

    /**
     * Declared after scheduleHideControls, but it is only read when that function runs, by which
     * point it is initialised.
     */
    private val hideControlsTask = Runnable {
        hideControls()
    }

    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    private fun hideControls() {
        supportActionBar?.hide()
        controlsVisible = false
        handler.removeCallbacks(showActionBarTask)
        // The action bar hides at once and the system bars follow 300 ms later. Cancelling a
        // pending action-bar show stops a quick show-then-hide from leaving the bar visible.
        handler.postDelayed(hideSystemUiTask, 300)
    }

    private fun showControls() {
        // Show the system bar
        findViewById<FrameLayout>(ViewIds.videoContainer)
            .systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        controlsVisible = true
        // Schedule a runnable to display action bar after 300ms
        handler.removeCallbacks(hideSystemUiTask)
        handler.postDelayed(showActionBarTask, 300)
    }

    private val tapListener by lazy {
        SingleTapListener(this)
    }

    /**
     * Created on the first touch, together with the lazily created tap listener.
     */
    private val gestureDetector by lazy {
        GestureDetector(this, tapListener)
    }

    private val videoUrl by lazy {
        intent?.getStringExtra("VIDEO_URL")
    }

    private val viewModel by lazy {
        ViewModelProviders
            .of(this)
            .get(VideoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null and empty both give a result that is not true, so the activity closes before
        // inflating the layout. Later code relies on this for videoUrl!!.
        if (videoUrl?.isNotEmpty() != true) {
            finish()
            return
        }
        setContentView(R.layout.activity_full_video)
        // Controls count as shown at start, so the first tap hides them.
        controlsVisible = true
        findViewById<FrameLayout>(ViewIds.videoContainer).setOnTouchListener(this)
        // On a fresh start a VideoPlayerTask is built with the URL and a weak reference to the
        // player view. After recreation the existing player is attached to the new view, set to
        // play and prepared again.
        if (viewModel.playerHolder == null) {
            viewModel.playerHolder =
                VideoPlayerTask(this, VideoStatus(true, videoUrl!!, WeakReference(findViewById<SimpleExoPlayerView>(ViewIds.playerView))))
        } else {
            findViewById<SimpleExoPlayerView>(ViewIds.playerView)
                .setPlayer(viewModel.playerHolder?.player)
            viewModel.playerHolder?.player?.playWhenReady = true
            viewModel.playerHolder?.player?.prepare()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Hides the controls 100 ms after creation finishes.
        scheduleHideControls(100)
    }

    class SingleTapListener(
        private val activity: FullVideoActivity) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            activity.toggleControls()
            // The return value has no effect, because onTouch ignores the detector's result.
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            gestureDetector.onTouchEvent(it)
        }
        // Returning false lets the container's own touch handling run as well, and the detector
        // still sees every event.
        return false
    }

    class VideoViewModel : ViewModel() {
        var playerHolder: VideoPlayerTask? = null
        /**
         * Runs when the activity is finished for good, not on rotation, so the player outlives
         * configuration changes. Errors during stop or release are reported instead of thrown.
         */
        override fun onCleared() {
            try {
                playerHolder?.player?.stop()
                playerHolder?.player?.release()
            } catch (ex: Exception) {
                reportError(ex)
            }
        }
    }
}
