/*
 * Lists the kinds of call events, from "0" to "6".
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import com.google.gson.annotations.SerializedName

enum class CallType(val code: Int) {
    @SerializedName("0")
    EMERGENCY_CALL_STARTED(0),
    @SerializedName("1")
    CALL_STARTED(1),
    @SerializedName("2")
    CALL_DECLINED_BY_WATCH(2),
    @SerializedName("3")
    INCOMING_CALL_TO_WATCH(3),
    @SerializedName("4")
    OUTGOING_CALL_BY_WATCH(4),
    @SerializedName("5")
    CALL_MISSED_BY_WATCH(5),
    @SerializedName("6")
    CALL_ENDED(6)
}
