/*
 * Holds an optional nested value of its own type, absent by default.
 */
package com.valsaro.billinginterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PDFResponse(
    val pdfResponse: PDFResponse? = null,
)
