/*
 * Holds the sync-up flag, which Gson reads and writes under key SYNCUP.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

import com.google.gson.annotations.SerializedName

data class ProfileStatus(
    @SerializedName("SYNCUP")
    val syncUp: Boolean?
)
