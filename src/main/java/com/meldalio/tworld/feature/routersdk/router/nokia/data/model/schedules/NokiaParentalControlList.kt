/*
 * Wraps a profile count and the parsed NPCProfileList entries. Both stay null when the payload
 * omits them.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules

import com.google.gson.annotations.SerializedName

data class NokiaParentalControlList(
    @field:SerializedName("ProfileNumberOfEntries") val ProfileNumberOfEntries: Int? = null,
    @field:SerializedName("NPCProfileList") val NPCProfileList: List<NPCProfileList>? = null
)
