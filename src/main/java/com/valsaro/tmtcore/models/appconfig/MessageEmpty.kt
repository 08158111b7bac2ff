/*
 * Serializable title and description pair; either may be absent and then defaults to null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class MessageEmpty(
    val title: String? = null,
    val description: String? = null,
)
