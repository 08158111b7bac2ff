/*
 * Turns an optional ErrorResponse into a localized message fetched through the injected
 * LanguageService. Codes "500" to "502" give the server-error text, "503" the service-unavailable
 * text, and "-100" the connection text. A null response or any other code gives the default text.
 * The connection and default lookups are public, so callers can use them without a response.
 */
package com.valsaro.feature.commerceinterface.error

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.valsaro.feature.commerceinterface.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class to manage error snackbar messages in the application.
 */

@Singleton
class ErrorSnackBarHelper @Inject constructor(val languageService: LanguageService) {

    fun resolveMessage(response: ErrorResponse?): String {
        if (response != null) {
            // Codes are matched as exact strings, so "500 " with a trailing space or "5000" falls
            // through to the default message.
            when (response.code) {
                "500", "501", "502" -> {
                    return languageService.getFormattedString(R.string.commerce_server_error)
                }
                "503" -> {
                    return languageService.getFormattedString(R.string.commerce_service_not_available)
                }
                "-100" -> return getConnectionErrorMessage()
                else -> return getDefaultErrorMessage()
            }
        } else {
            return getDefaultErrorMessage()
        }
    }

    /**
     * Returns an error message suitable for connection issues.
     */
    fun getConnectionErrorMessage(): String {
        return languageService.getFormattedString(R.string.commerce_sticky_banner_connection)
    }

    /**
     * Returns the default error message.
     */
    fun getDefaultErrorMessage(): String {
        return languageService.getFormattedString(R.string.commerce_snackbar_error_message_default)
    }

}
