/*
 * Pairs a thing's type with its id, which may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

data class AddPlaceGroupNotification(
    val thingId: String?,
    val thingType: String
)
