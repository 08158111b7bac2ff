/*
 * Data class holding one Boolean flag, enabled, compared by value.
 */
package com.meldalio.tworld.feature.connectinterface.models.core.group

data class PrivateModeToggalGroupRequest (
    val enabled: Boolean
)
