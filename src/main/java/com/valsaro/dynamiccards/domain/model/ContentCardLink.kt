/*
 * Pairs a required link id with a modal's optional title and required body.
 */
package com.valsaro.dynamiccards.domain.model

data class ContentCardLink(
    val linkId: String,
    val modalTitle: String?,
    val modalBody: String
)
