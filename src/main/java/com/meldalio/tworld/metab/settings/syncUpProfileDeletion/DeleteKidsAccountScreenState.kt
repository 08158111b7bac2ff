/*
 * Immutable screen state pairing a terms-accepted flag with a loading flag.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

data class DeleteKidsAccountScreenState(
    val isTermsAccepted: Boolean,
    val isLoading: Boolean
)
