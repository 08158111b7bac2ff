package com.evdedex.infra.model.errors

import com.evdedex.infra.model.types.PkceGenerateFailureReason

/**
 * Represents an error that occurred while generating a Proof Key for Code Exchange (PKCE).
 * @param failureReason the failure reason to handle errors by
 * @param exception the exception that occurred while generating the PKCE, if any.
 */
data class PkceGenerateError(val failureReason: PkceGenerateFailureReason, val exception: Exception?)
