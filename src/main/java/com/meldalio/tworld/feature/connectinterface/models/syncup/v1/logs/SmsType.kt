/*
 * Classifies a message; Gson maps each constant to its @SerializedName string, and code holds the
 * same number as an Int.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.logs

import com.google.gson.annotations.SerializedName

enum class SmsType(val code: Int) {
    @SerializedName("0")
    MMS_WITH_ATTACHMENT(0),
    @SerializedName("1")
    MMS_GROUP_MESSAGE(1),
    @SerializedName("2")
    REGULAR_MESSAGE(2)
}
