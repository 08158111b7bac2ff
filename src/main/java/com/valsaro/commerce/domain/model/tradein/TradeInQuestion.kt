/*
 * Serializable trade-in question with its answers and a mutable checked flag.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * Only answers has no default, so every construction must supply it.
 */
@Serializable
data class TradeInQuestion(
    val language: String = "",
    val questionName: String = "",
    val aemQuestion: String = "",
    val questionScript: String = "",
    var answers: List<Answer>,
    var isChecked: Boolean = false
)
