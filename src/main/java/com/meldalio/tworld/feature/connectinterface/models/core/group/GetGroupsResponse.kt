package com.meldalio.tworld.feature.connectinterface.models.core.group

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * get groups
 * {
 *   "groups": [
 *     {
 *       "thingsCount": 1,
 *       "id": "31c7c4bd-76b2-4fac-9f1f-0e2ee9e0452c",
 *       "name": "Group 1"
 *     },
 *     {
 *       "thingsCount": 2,
 *       "id": "7a69d7b5-b748-434c-4e40-8d8ec8cc4cdb",
 *       "name": "Group 2"
 *     }
 *   ]
 * }
 */

@Keep
data class GetGroupsResponse(
    @SerializedName("groups")
    val groups: List<Group>? = null
)
