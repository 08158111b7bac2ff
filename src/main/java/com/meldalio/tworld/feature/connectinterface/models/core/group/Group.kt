/*
 * Describes one group. Every field has a default, and only selected is mutable and nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.core.group

import androidx.annotation.Keep

@Keep
data class Group(
        val id: String = "",
        val name: String = "",
        val thingsCount: Int = 0,
        var selected: Boolean? = false
)
