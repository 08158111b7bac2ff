package com.valsaro.prospectexperience.domain.model.exception

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BFF (Backend-For-Frontend) Exception class
 * This class extends Throwable and provides structured error information from the backend
 */
@Serializable
data class BFFException(
    val errorType: ErrorType? = null,
    val code: String? = null,
    val statusCode: Int? = null,
    val errorCategory: String? = null,
    val errorClass: String? = null,
    val errorSource: String? = null,
    val id: String? = null,
    @SerialName("message")
    val msg: String? = null,
    private val platformErrorMessage: String? = null,
    val retryable: Boolean? = null,
    val timestamp: String? = null,
) : Throwable(msg) {

    // Extract code using indexOf and substring
    private fun extractCode(input: String): String {
        // Start just past "code="; for "type=X, code=E12, id=7" the start lands on "E12".
        val codeStartIndex = input.indexOf("code=") + "code=".length
        // Ends at the first comma after the start, or at the string's end when no comma follows,
        // so "code=E12" yields "E12".
        val endIndex = input.indexOf(",", startIndex = codeStartIndex).takeIf { it != -1 } ?: input.length

        return input.substring(codeStartIndex, endIndex)
    }

    /**
     * Recomputed on each read; null only when platformErrorMessage holds no "code=" and code is null.
     */
    val platformError: PlatformError?
        get() =
            platformErrorMessage?.takeIf { it.contains("code=") }?.let {
                // Parses the "code=" value out of the platform error message
                PlatformError(code = extractCode(it))
            } ?: code?.let { PlatformError(code) } // otherwise fall back to the plain code
}
