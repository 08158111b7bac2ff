/*
 * Used and maximum amounts default to zero; type, unit and the unlimited flag are optional.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class DataUsage(
    val type: String? = null,
    val unit: String? = null,
    val usedData: Double = 0.0,
    val maxData: Double = 0.0,
    val isUnlimited: Boolean? = false
)
