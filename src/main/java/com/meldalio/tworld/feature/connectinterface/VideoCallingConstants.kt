/*
 * Holds two notification strings equal to the matching NotificationConstants end-video-call type
 * and initiator data key.
 */
package com.meldalio.tworld.feature.connectinterface

class VideoCallingConstants {

    object VideoCallNotificationConstants {
        const val END_VIDEO_CALL_EVENT = "EndVideoCallEvent"
        const val INITIATOR_PHONE_NUMBER = "initiatorMSISDN"
    }

}
