/*
 * Mutable execution result that kotlinx can serialize; its four nullable vars default to null, so
 * empty construction works.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ExecutionResults(
    var status: String? = null,
    var executionScope: ExecutionScope? = null,
    var executionStatus: ExecutionStatus? = null,
    var profileStatus: ProfileStatus? = null
)
