/*
 * Kind of communication: call, SMS or video call.
 */
package com.meldalio.tworld.connect.history

enum class CommunicationType {
    CALL,
    SMS,
    VIDEOCALL
}
