/*
 * Wraps one nullable displayName, kept intact under code shrinking by @Keep.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

@Keep
data class EntityDisplayNames(
    val displayName: String?
)
