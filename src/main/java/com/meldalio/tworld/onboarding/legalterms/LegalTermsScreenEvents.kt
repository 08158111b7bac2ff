/*
 * Actions the legal terms screen can report: taps on its three document links and on the accept or
 * decline button.
 */
package com.meldalio.tworld.onboarding.legalterms

sealed class LegalTermsScreenEvents {
    object TnCLinkClicked : LegalTermsScreenEvents()
    object SweepStakesRuleLinkClicked : LegalTermsScreenEvents()
    object PrivacyLinkClicked : LegalTermsScreenEvents()

    object AcceptButtonClickEvent : LegalTermsScreenEvents()
    object DeclineButtonClickEvent : LegalTermsScreenEvents()
}
