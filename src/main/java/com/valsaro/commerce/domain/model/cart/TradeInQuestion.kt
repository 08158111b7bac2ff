/*
 * Holds one trade-in question, its answer list and a mutable checked flag, serializable with
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Only answers lacks a default, so it must be present when decoding.
 */
@Serializable
data class TradeInQuestion(
    val language: String = "",
    val questionName: String = "",
    val aemQuestion: String = "",
    val questionScript: String = "",
    var answers: List<Answer>,
    var isChecked: Boolean = false)
