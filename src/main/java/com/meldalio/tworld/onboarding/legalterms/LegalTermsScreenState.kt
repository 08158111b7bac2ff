/*
 * Holds the legal terms screen's UI state, which is a single loading flag.
 */
package com.meldalio.tworld.onboarding.legalterms

data class LegalTermsScreenState(
    val isLoading: Boolean
)
