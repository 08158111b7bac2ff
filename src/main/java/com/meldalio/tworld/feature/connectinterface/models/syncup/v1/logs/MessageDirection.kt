/*
 * Gives the direction of a message, which Gson maps as "0" for INCOMING and "1" for OUTGOING.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import com.google.gson.annotations.SerializedName

enum class MessageDirection(val code: Int) {
    @SerializedName("0")
    INCOMING(0),
    @SerializedName("1")
    OUTGOING(1)
}
