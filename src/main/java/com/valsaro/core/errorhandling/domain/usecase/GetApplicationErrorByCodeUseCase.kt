/*
 * Turns a known error code into an ApplicationGlobalError by loading every error content section
 * through GetApplicationErrorsContentUseCase and searching them. The search tries the section
 * whose id equals the requested ErrorContent, then the CORE section, and otherwise builds a
 * generic FULL error from localized strings. The result comes back as a Flow, with the section
 * list mapped through dataResultMap.
 */
package com.valsaro.core.errorhandling.domain.usecase

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.core.errorhandling.R
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.GlobalError
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Parse the error code and return the [ApplicationGlobalError] for the given error code
 */
class GetApplicationErrorByCodeUseCase @Inject constructor(
    private val errorsContentUseCase: GetApplicationErrorsContentUseCase,
    private val languageService: LanguageService
) {

    /**
     * Codes are compared with equals against each GlobalError.code, and the first match in a
     * section wins, so any later duplicate in the same list is ignored.
     */
    operator fun invoke(
        errorContent: ErrorContent,
        code: String,
        isInitCall: Boolean
    ): Flow<DataResult<ApplicationGlobalError>> {
        // The lambda treats a null content list the same as a code found nowhere: both yield the
        // generic error carrying the requested code.
        return errorsContentUseCase().dataResultMap { errorsContent ->
            if (errorsContent == null) {
                buildApplicationError(code = code, globalError = null, isInitCall)
            } else {
                // Look in the requested section first, then fall back to the core section
                errorsContent.firstOrNull { it.id == errorContent }
                    ?.errors
                    ?.firstOrNull { it.code == code }
                    ?.let { error -> buildApplicationError(code, globalError = error, isInitCall) }
                    ?: errorsContent.firstOrNull { it.id == ErrorContent.CORE }
                        ?.errors
                        ?.firstOrNull { it.code == code }
                        ?.let { error -> buildApplicationError(code, globalError = error, isInitCall) }
                    ?: buildApplicationError(code = code, globalError = null, isInitCall)
            }
        }
    }

    /**
     * A matched GlobalError has its type, texts, CTAs and retry flag copied. Without a match, the
     * generic title and description are used, with no CTAs and canRetry true. The errorCode is
     * always the caller's code, so code "X1" absent from both sections gives a FULL error with
     * errorCode "X1".
     */
    private fun buildApplicationError(
        code: String,
        globalError: GlobalError?,
        isInitCall: Boolean
    ): ApplicationGlobalError {
        return if (globalError != null) {
            val errorType = globalError.errorType
            val message = globalError.message
            val description = globalError.description
            val cta = globalError.cta
            val canRetry = globalError.canRetry
            ApplicationGlobalError(
                errorCode = code,
                type = errorType,
                message = message,
                description = description,
                cta = cta,
                canRetry = canRetry,
                isInitCall = isInitCall
            )
        } else {
            // This fallback is retryable and has no CTA buttons.
            ApplicationGlobalError(
                errorCode = code,
                type = GlobalErrorType.FULL,
                message = languageService.getFormattedString(R.string.api_error_general_title),
                description = languageService.getFormattedString(R.string.api_error_general_description),
                cta = emptyList(),
                canRetry = true,
                isInitCall = isInitCall
            )
        }
    }
}
