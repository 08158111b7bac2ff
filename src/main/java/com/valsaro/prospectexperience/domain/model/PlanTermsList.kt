/*
 * Groups two nullable Term lists under a required segment string.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PlanTermsList(
    val segment: String,
    val planTerms: List<Term>?,
    val planFullTerms: List<Term>?
)
