package com.valsaro.commerce.domain.model.promo

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val id: String? = null,
    val type: String? = null,
    val darkMode: String? = null,
    val lightMode: String? = null,
    val tags: List<String>? = null,
)
