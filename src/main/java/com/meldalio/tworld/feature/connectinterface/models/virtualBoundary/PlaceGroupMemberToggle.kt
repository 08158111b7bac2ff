/*
 * Pairs a thing's id with its type; either may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

import androidx.annotation.Keep

@Keep
data class PlaceGroupMemberToggle(
    val thingId: String?,
    val thingType: String?
)
