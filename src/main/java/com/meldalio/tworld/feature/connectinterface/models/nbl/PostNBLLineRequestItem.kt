/*
 * Immutable data holder for one line entry; only isChild may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep

/**
 * Keeps the class and its field names intact under code shrinking.
 */
@Keep
data class PostNBLLineRequestItem(
    val isEnabled: Boolean,
    val msisdn: String,
    val name: String,
    val mob: String,
    val isChild: Boolean?,
)
