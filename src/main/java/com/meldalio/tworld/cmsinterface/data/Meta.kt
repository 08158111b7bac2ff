/*
 * Nullable fields for a config timestamp, two versions and isPTRDisabled.
 */
package com.meldalio.tworld.cmsinterface.data

data class Meta(
    val apiMonitorConfigTimeStamp: Long?,
    val isPTRDisabled: Boolean?,
    val latestConfigVersion: Int?,
    val latestTranslationVersion: Int?
)
