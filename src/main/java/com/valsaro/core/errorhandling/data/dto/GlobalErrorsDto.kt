/*
 * Converts decoded error DTOs into domain models and replaces missing or unrecognised values with
 * fixed defaults instead of failing. A section converts its nested errors, and each error converts
 * its nested call-to-action entries, so converting a section converts the whole tree. Enum strings
 * are upper-cased before lookup, so lower-case or mixed-case input matches upper-case constant
 * names.
 */
package com.valsaro.core.errorhandling.data.dto

import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.ErrorsContentSection
import com.valsaro.core.errorhandling.domain.model.GlobalError
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType

fun ErrorsContentSectionDto.toModel(): ErrorsContentSection {
    val errorContent = try {
        // valueOf throws IllegalArgumentException when no constant matches, so an id such as "foo"
        // becomes "FOO", fails, and ends as UNKNOWN.
        ErrorContent.valueOf(id.uppercase())
    } catch (_: IllegalArgumentException) {
        ErrorContent.UNKNOWN
    }

    // A null errors list gives a section with no errors rather than a null list.
    return ErrorsContentSection(
        id = errorContent,
        errors = (errors ?: emptyList()).map { it.toModel() }
    )
}

/**
 * A missing errorType and an unrecognised one both end as FULL, and a missing canRetry means retry
 * is allowed.
 */
fun GlobalErrorDto.toModel(): GlobalError =
    GlobalError(
        code = code,
        message = message,
        description = description,
        errorType = errorType?.let { type ->
            try {
                GlobalErrorType.valueOf(type.uppercase())
            } catch (_: IllegalArgumentException) {
                GlobalErrorType.FULL
            }
        } ?: GlobalErrorType.FULL,
        canRetry = canRetry ?: true,
        cta = (cta ?: emptyList()).map { it.toModel() },
    )

/**
 * A missing or unrecognised buttonType falls back to PRIMARY, while the title and action pass
 * through unchanged.
 */
fun ErrorCtaDto.toModel(): ErrorCta =
    ErrorCta(
        ctaTitle = ctaTitle,
        ctaAction = ctaAction,
        buttonType = buttonType?.let { type ->
            try {
                ErrorCtaButtonType.valueOf(type.uppercase())
            } catch (_: IllegalArgumentException) {
                ErrorCtaButtonType.PRIMARY
            }
        } ?: ErrorCtaButtonType.PRIMARY
    )
