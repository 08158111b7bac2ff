/*
 * Events that the manage-track-line screen sends to its handler. Objects with no payload cover
 * going back, showing the back dialog and the older-than-16 flow. Data classes carry the edited
 * line list for the post-setup flow and the mixed flow.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

sealed class ConnectNBLManageTrackLineEvent {
    object GoBackEvent : ConnectNBLManageTrackLineEvent()
    object ShowBackButtonDialog : ConnectNBLManageTrackLineEvent()
    object OlderThan16LineFlowEvent : ConnectNBLManageTrackLineEvent()
    data class PostNBLSetupEvent(val updatedLineList: List<NBLLinesNew>, val isOnboardingFlowStart: Boolean) : ConnectNBLManageTrackLineEvent()

    data class MixedLineFlowEvent(val updatedLineList: List<NBLLinesNew>) : ConnectNBLManageTrackLineEvent()
}
