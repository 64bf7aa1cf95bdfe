/*
 * Supplies a new SimpleExoPlayer that uses the task's track selector, is set to start playing once
 * ready, and is prepared before it is returned.
 */
package com.sylatra.presentation.article

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer

internal class ExoPlayerFactory(
    private val context: Context,
    private val task: ArticleActivity.VideoPlayerTask
) : () -> SimpleExoPlayer {
    override fun invoke(): SimpleExoPlayer {
        val player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(context, task.trackSelector)
        player.setPlayWhenReady(true)
        player.prepare()
        return player
    }
}
