/*
 * Pairs each communication direction with an integer value, UNKNOWN being 2.
 */
package com.meldalio.tworld.connect.history

enum class CommunicationDirection(val value: Int) {
    INCOMING(0),
    OUTGOING(1),
    UNKNOWN(2);

    companion object
}
