/*
 * Maps a DataResult.Error to an ApplicationGlobalError flow, choosing the route by the error's
 * subtype. General and network errors are built at once from localized strings and wrapped in a
 * one-item flow, without loading any error content. Server errors take their code from the error
 * payload, then load content through GetApplicationErrorsContentUseCase and search the requested
 * section before CORE, as GetApplicationErrorByCodeUseCase does. Missing content or a missing code
 * produce the generic error tagged with a fixed marker code.
 */
package com.valsaro.core.errorhandling.domain.usecase

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.core.errorhandling.R
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.GlobalError
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.model.NavigationCtaAction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Parse the error code and return the [ApplicationGlobalError] for the given error code
 */
class ParseApplicationErrorUseCase @Inject constructor(
    private val errorsContentUseCase: GetApplicationErrorsContentUseCase,
    private val languageService: LanguageService
) {

    /**
     * The when is returned as an expression and has no else branch, so it must be exhaustive, and
     * adding an Error subtype requires a new branch here.
     */
    operator fun invoke(
        error: DataResult.Error,
        errorContent: ErrorContent,
        isInitCall: Boolean
    ): Flow<DataResult<ApplicationGlobalError>> {
        return when (error) {
            is DataResult.Error.GeneralError -> {
                // For a generic failure, the result is a FULL error coded "GENERAL" with one
                // PRIMARY CTA whose action is the BACK navigation route. It is marked not
                // retryable, unlike the content-based fallback below.
                DataResult.Success<ApplicationGlobalError>(
                    data = ApplicationGlobalError(
                        errorCode = "GENERAL",
                        type = GlobalErrorType.FULL,
                        message = languageService.getFormattedString(R.string.api_error_general_title),
                        description = languageService.getFormattedString(R.string.api_error_general_description),
                        cta = listOf(
                            ErrorCta(
                                ctaTitle = languageService.getFormattedString(R.string.api_error_general_cta),
                                ctaAction = NavigationCtaAction.BACK.route,
                                buttonType = ErrorCtaButtonType.PRIMARY
                            )
                        ),
                        canRetry = false,
                        isInitCall = isInitCall
                    ),
                    false
                ).let(::flowOf)
            }
            is DataResult.Error.NetworkError -> {
                // Losing connectivity gives a SNACKBAR error coded "NO-NETWORK" that has no CTAs
                // and can be retried.
                DataResult.Success<ApplicationGlobalError>(
                    data = ApplicationGlobalError(
                        errorCode = "NO-NETWORK",
                        type = GlobalErrorType.SNACKBAR,
                        message = languageService.getFormattedString(R.string.no_network_title),
                        description = languageService.getFormattedString(R.string.no_network_description),
                        cta = emptyList(),
                        canRetry = true,
                        isInitCall = isInitCall
                    ),
                    false
                ).let(::flowOf)
            }
            is DataResult.Error.ServerError -> {
                // Only this branch loads content, so each server error triggers a fresh repository
                // fetch on the IO dispatcher.
                errorsContentUseCase().dataResultMap { result ->
                    if (result == null) {
                        // Content is checked before the code, so when both are missing the marker
                        // is "MISSING-ERROR-CONTENT".
                        buildApplicationError("MISSING-ERROR-CONTENT", globalError = null, isInitCall)
                    } else {
                        // The code is read from the error's optional payload, and either a null
                        // payload or a null code leads to "MISSING-ERROR-CODE".
                        val code = error.data?.code
                        if (code == null) {
                            buildApplicationError("MISSING-ERROR-CODE", globalError = null, isInitCall)
                        } else {
                            // Look in the requested section first, then fall back to the core section
                            result.firstOrNull { it.id == errorContent }
                                ?.errors
                                ?.firstOrNull { it.code == code }
                                ?.let { error -> buildApplicationError(code, globalError = error, isInitCall) }
                                ?: result.firstOrNull { it.id == ErrorContent.CORE }
                                    ?.errors
                                    ?.firstOrNull { it.code == code }
                                    ?.let { error -> buildApplicationError(code, globalError = error, isInitCall) }
                                ?: buildApplicationError(code, globalError = null, isInitCall)
                        }
                    }
                }
            }
        }
    }

    /**
     * A match copies the GlobalError's type, texts, CTAs and retry flag. Otherwise the generic
     * title and description are used, with FULL type, no CTAs and canRetry true. The errorCode is
     * whatever was passed in, which may be a marker such as "MISSING-ERROR-CODE".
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
            // This generic fallback is retryable with no CTA, whereas the GeneralError branch is
            // not retryable and has a back CTA. So the same general title can arrive with
            // different retry and button behaviour.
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
