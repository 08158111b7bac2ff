/*
 * One experiment variant, whose three fields are all nullable.
 */
package com.meldalio.tworld.cmsinterface.data

data class ABVariant(
    val experimentKey: String?,
    val bucketKey: String?,
    val description: String?
)
