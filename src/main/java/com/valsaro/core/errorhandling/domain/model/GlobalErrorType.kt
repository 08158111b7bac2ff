/*
 * The five error kinds that GlobalError stores in errorType.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

/**
 * kotlinx encodes each constant by its name, so renaming one changes the serialized form.
 */
@Serializable
enum class GlobalErrorType {
    FULL,
    BANNER,
    ALERT,
    SNACKBAR,
    INLINE,
}
