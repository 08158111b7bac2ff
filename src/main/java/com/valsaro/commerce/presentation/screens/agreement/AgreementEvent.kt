/*
 * Actions the agreement screen can send; only the EIP link click carries data, the clicked label
 * text.
 */
package com.valsaro.commerce.presentation.screens.agreement

sealed class AgreementEvent {
    object GetAgreement : AgreementEvent()
    object OnContinueClick: AgreementEvent()
    object OnFinancePrivacyClick: AgreementEvent()
    object OnTermsAndConditionClick: AgreementEvent()
    data class OnEipLinkClick(val labelText : String): AgreementEvent()
}
