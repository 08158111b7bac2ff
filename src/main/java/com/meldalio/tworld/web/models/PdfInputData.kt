/*
 * Carries five nullable strings as one value, with data-class equality and copy.
 */
package com.meldalio.tworld.web.models

data class PdfInputData(
    val system: String?,
    val type: String?,
    val id: String?,
    val cycle: String?,
    val fileName: String?
)
