/*
 * Immutable holder whose three fields have no defaults, so each must be given.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class DynamicLink(
    val inviteId: String,
    val thingIds: List<String>,
    val isLaunchedFromDynamicLink: Boolean
)
