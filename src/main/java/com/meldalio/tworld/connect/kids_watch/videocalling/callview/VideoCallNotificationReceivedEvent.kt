/*
 * Holds a video call notification's title, body and call status, any of them null.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

data class VideoCallNotificationReceivedEvent(
    val title: String?,
    val body: String?,
    val videoCallStatus: String?
)
