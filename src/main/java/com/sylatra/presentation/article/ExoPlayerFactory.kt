package com.sylatra.presentation.article

import android.content.Context
import of.i_2
import of.s0_2

internal class ExoPlayerFactory(
    private val context: Context,
    private val task: ArticleActivity.VideoPlayerTask
) : () -> s0_2 {
    /**
     * Each call builds a new player bound to this task's track selector.
     */
    override fun invoke(): s0_2 {
        val player = i_2.b(context, task.trackSelector)
        player.u(true)
        player.y()
        return player
    }
}
