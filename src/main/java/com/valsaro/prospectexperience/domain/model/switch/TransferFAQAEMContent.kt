/*
 * Holds one FAQ block: a title and exactly two question-and-answer pairs, all required strings.
 */
package com.valsaro.prospectexperience.domain.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class TransferFAQAEMContent(
    val title: String,
    val question1: String,
    val answer1: String,
    val question2: String,
    val answer2: String
)
