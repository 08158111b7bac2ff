/*
 * Holds a question and its positive title; each has a default, so both constructor arguments are
 * optional.
 */
package com.valsaro.commerce.domain.model.tradein

data class VerifyTradeInQuestion(
    val question: String = "",
    val questionPositiveTitle: String = ""
)
