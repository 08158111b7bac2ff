package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Term(
    val termTitle: String? = null,
    val termDescription: String? = null
)
