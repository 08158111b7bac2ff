/*
 * Sound setting request for one thing; sound is false unless the caller passes it.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import com.google.gson.annotations.SerializedName

data class SoundSettingsRequest(
    val thingId:String,
    @SerializedName("sound")
    val sound:Boolean = false
)
