/*
 * Numeric codes for call events, from emergency call start through call end.
 */
package com.meldalio.tworld.connect.history

enum class CallType(val code: Int) {
    EMERGENCY_CALL_STARTED(0),
    CALL_STARTED(1),
    CALL_DECLINED_BY_WATCH(2),
    INCOMING_CALL_TO_WATCH(3),
    OUTGOING_CALL_BY_WATCH(4),
    CALL_MISSED_BY_WATCH(5),
    CALL_ENDED(6)
}
