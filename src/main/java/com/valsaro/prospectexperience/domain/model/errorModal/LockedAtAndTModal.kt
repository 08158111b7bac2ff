/*
 * Holds the text strings for a locked error modal as one immutable value.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

/**
 * Every field defaults to null, so callers may set any subset by name.
 */
data class LockedAtAndTModal(
    val lockedAtAndTErrorTitle: String? = null,
    val lockedAtAndTErrorSubtitle: String? = null,
    val lockedAtAndTErrorPrimaryLinkText: String? = null,
    val lockedAtAndTErrorSecondaryLinkText: String? = null,
    val lockedAtAndTErrorDescription: String? = null,
    val lockedAtAndTErrorPrimaryButton: String? = null,
    val lockedAtAndTErrorSecondaryButton: String? = null,
    val lockedAtAndTErrorPrimaryLinkValue: String? = null,
    val goToSystemSettings: String? = null
)
