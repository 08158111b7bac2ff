/*
 * Signals that an incoming call ended; its ended flag is always true.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

class OnIncomingCallEndedEvent {

    val ended: Boolean = true

}
