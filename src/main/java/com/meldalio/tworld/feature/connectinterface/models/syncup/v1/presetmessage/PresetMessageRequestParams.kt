/*
 * One operation entry naming an op, a path and any value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage

data class PresetMessageRequestParams(
    val op: String,
    val path: String,
    val value: Any
)
