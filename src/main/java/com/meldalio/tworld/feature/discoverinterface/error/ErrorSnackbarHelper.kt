/*
 * Turns an optional ErrorResponse into a localized message for display, reading the text resources
 * through LanguageService. The status code is matched in its string form, so numeric HTTP codes
 * and named backend codes share one lookup. A null response and any code that matches no branch
 * both get the generic message.
 */
package com.meldalio.tworld.feature.discoverinterface.error

import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorSnackbarHelper @Inject constructor(
private val languageService: LanguageService) {


    fun getConnectionErrorMessage(): String {
        return languageService.getFormattedString(R.string.unable_to_connect_network)
    }

    fun getDefaultErrorMessage(): String {
        return languageService.getFormattedString(R.string.something_went_wrong)
    }

    /**
     * For example, a code of 503 yields the service-unavailable text and -100 yields the
     * connection message. A code of 404 matches no branch and falls through to the default text.
     */
    fun getErrorMessage(response: ErrorResponse?): String {
        return when (response) {
            null -> getDefaultErrorMessage()
            else -> when (response.httpStatusCode.toString()) {
                "-100" -> getConnectionErrorMessage()
                "BFF_TUESDAY_ERR_10000", "500", "501", "502", "BFF_TUESDAY_ERR_40003" ->
                    languageService.getFormattedString(R.string.error_internal_server_message)
                "503", "BFF_TUESDAY_ERR_40000" ->
                    languageService.getFormattedString(R.string.error_service_unavailable_message)
                "BFF_TUESDAY_ERR_40002" -> {
                    getDefaultErrorMessage()
                }
                else -> getDefaultErrorMessage()
            }
        }
    }

}
