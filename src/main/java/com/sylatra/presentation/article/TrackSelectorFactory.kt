/*
 * Supplies a fresh DefaultTrackSelector with default parameters on each call.
 */
package com.sylatra.presentation.article

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

internal object TrackSelectorFactory : () -> DefaultTrackSelector {
    override fun invoke(): DefaultTrackSelector {
        return DefaultTrackSelector()
    }
}
