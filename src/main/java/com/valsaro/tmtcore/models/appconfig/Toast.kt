package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import qh.b_2

/**
 * Any missing key decodes as null rather than failing the object.
 */
@Serializable
data class Toast(
    @b_2("description")
    val description: String? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("retry")
    val retry: String? = null
)
