/*
 * Closed set of video screen events: close-button click, lifecycle pause and resume.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

sealed class GPAVideoEvent {
    object OnCrossButtonClicked : GPAVideoEvent()
    object OnPauseLifecycle : GPAVideoEvent()
    object OnResumeLifecycle : GPAVideoEvent()
}
