/*
 * Generic envelope whose JSON "things" array maps to data, defaulting to empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.SerializedName

data class WatchInfoResponse<T>(
        @SerializedName("things")
        val data: List<T> = emptyList()
)
