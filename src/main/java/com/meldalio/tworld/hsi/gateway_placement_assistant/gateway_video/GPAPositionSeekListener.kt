/*
 * Classifies seeks as forward or backward by comparing playback positions before and after a seek
 * discontinuity.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener

class GPAPositionSeekListener(
    private val onForwardSeek: () -> Unit,
    private val onBackwardSeek: () -> Unit
) : AnalyticsListener {
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Discontinuities from other reasons, like auto-transitions, are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // E.g. 10,000 ms to 25,000 ms is forward; equal positions call neither.
            if (newPosition.positionMs > oldPosition.positionMs) onForwardSeek()
            else if (newPosition.positionMs < oldPosition.positionMs) onBackwardSeek()
        }
    }
}
