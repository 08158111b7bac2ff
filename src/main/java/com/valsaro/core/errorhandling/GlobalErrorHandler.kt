/*
 * Turns data-layer errors into ApplicationGlobalError values and hands each one to a
 * caller-supplied callback. onError collects the flow from the parse use case and sends every
 * emitted result through prepareError. A parsed error gets the caller's analytics callbacks
 * attached. A parse failure becomes a generic full-screen error built from localized strings.
 * makeError skips parsing and builds the error from the values it is given.
 */
package com.valsaro.core.errorhandling

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.usecase.GetApplicationErrorByCodeUseCase
import com.valsaro.core.errorhandling.domain.usecase.ParseApplicationErrorUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class GlobalErrorHandler @Inject constructor(
    val parseApplicationError: ParseApplicationErrorUseCase,
    getApplicationErrorByCodeUseCase: GetApplicationErrorByCodeUseCase,
    private val languageService: LanguageService,
) {
    /**
     * Builds the error directly, without parsing; such an error stays retryable.
     */
    fun makeError(
        code: String?,
        type: GlobalErrorType,
        title: String?,
        message: String?,
        cta: List<ErrorCta> = emptyList(),
        initialCall: Boolean = false,
        impressionAnalytics: (ApplicationGlobalError) -> Unit = {},
        interactionAnalytics: (String, ApplicationGlobalError) -> Unit = { _, _ -> },
    ): ApplicationGlobalError {
        // A null code, title or message becomes an empty string. The title fills the message field
        // and the message fills the description field.
        return ApplicationGlobalError(
            errorCode = code.orEmpty(),
            type = type,
            message = title.orEmpty(),
            description = message.orEmpty(),
            cta = cta,
            canRetry = true,
            isInitCall = initialCall,
            onImpressionReport = impressionAnalytics,
            onInteractionReport = interactionAnalytics,
        )
    }

    /**
     * Suspends until the parse flow finishes collecting, so block can be called more than once if
     * the flow emits several results.
     */
    suspend fun onError(
        error: DataResult.Error,
        content: ErrorContent,
        initialCall: Boolean = false,
        impressionAnalytics: (ApplicationGlobalError) -> Unit = {},
        interactionAnalytics: (String, ApplicationGlobalError) -> Unit = { _, _ -> },
        block: (ApplicationGlobalError) -> Unit,
    ) {
        // initialCall goes to the parser as well as to prepareError, so both a parsed error and
        // the fallback error carry the same flag.
        parseApplicationError(error, content, initialCall).collectLatest {
            prepareError(it, initialCall, impressionAnalytics, interactionAnalytics, block)
        }
    }

    private fun prepareError(
        result: DataResult<ApplicationGlobalError>,
        isInitialCall: Boolean,
        impressionAnalytics: (ApplicationGlobalError) -> Unit = {},
        interactionAnalytics: (String, ApplicationGlobalError) -> Unit = { _, _ -> },
        block: (ApplicationGlobalError) -> Unit,
    ) {
        result.onSuccess {
            // A success that carries null calls block not at all, so the caller sees no error for
            // that emission.
            it?.let {
                // Whatever report callbacks the parser set are replaced by the ones passed here.
                // With the defaults, that means no-op reporters.
                block(it.copy(
                    onImpressionReport = impressionAnalytics,
                    onInteractionReport = interactionAnalytics)
                )
            }
        }
        // The fallback keeps the caller's initial-call flag and analytics callbacks, so the caller
        // can handle it the same way as a parsed error.
        result.onError {
            Timber.tag("GlobalError").d("GlobalError handler got error when parsing errors content $it ")

            // Falls back to a generic error when the error content can't be parsed
            block(
                ApplicationGlobalError(
                    errorCode = "GENERIC",
                    type = GlobalErrorType.FULL,
                    message = languageService.getFormattedString(R.string.ComApp_Error_Title),
                    description = languageService.getFormattedString(R.string.ComApp_Error_Msg),
                    cta = emptyList(),
                    canRetry = true,
                    isInitCall = isInitialCall,
                    onImpressionReport = impressionAnalytics,
                    onInteractionReport = interactionAnalytics,
                )
            )
        }
    }
}
