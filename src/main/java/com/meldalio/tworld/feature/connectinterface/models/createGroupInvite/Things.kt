/*
 * Wraps a single nullable thing identifier.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class Things(
        val thingId: String?
)
{
    override fun toString(): String {
        return "Things(thingId=${thingId})"
    }
}
