/*
 * Groups three optional strings: experience decisioning, next best action and offer details.
 */
package com.valsaro.dynamiccards.domain.model

data class ContextualAttributes(
    val experienceDecisioning: String?,
    val nextBestAction: String?,
    val offerDetails: String?
)
