/*
 * Carries one required, non-null flag saying whether the map type may change.
 */
package com.meldalio.tworld.cmsinterface.data

data class SyncUpSetting(
    val enableMapTypeChange: Boolean
)
