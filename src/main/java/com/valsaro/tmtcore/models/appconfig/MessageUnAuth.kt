/*
 * Holds optional title and description text; fields missing from the input decode to null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class MessageUnAuth(
    val title: String? = null,
    val description: String? = null,
)
