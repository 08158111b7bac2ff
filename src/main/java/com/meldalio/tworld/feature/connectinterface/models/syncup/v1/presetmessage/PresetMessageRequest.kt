/*
 * Gson-serialized wrapper whose presetMessages list starts empty and is filled with operation
 * entries.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage

import com.google.gson.annotations.SerializedName

data class PresetMessageRequest(
    @SerializedName("presetMessages")
    var presetMessages: MutableList<PresetMessageRequestParams> = mutableListOf()
)
