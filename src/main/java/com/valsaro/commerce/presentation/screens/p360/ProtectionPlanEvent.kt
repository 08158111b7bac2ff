/*
 * Lists the actions and views on the protection plan screen as a sealed set, so a when over
 * ProtectionPlanEvent can cover every case without an else branch.
 */
package com.valsaro.commerce.presentation.screens.p360

sealed class ProtectionPlanEvent {
    data object OnProtectionPlanSelected : ProtectionPlanEvent()
    /**
     * Events that carry planName are data classes, so two with the same name compare equal.
     */
    data class OnChooseAndContinuePlanClicked(val planName: String) : ProtectionPlanEvent()
    data class OnViewFullTermsClicked(val planName: String) : ProtectionPlanEvent()
    data object OnFullProgramDetailClicked : ProtectionPlanEvent()
    data object OnDeclineProtectionPanPopupCanceled : ProtectionPlanEvent()
    data object OnDeclineProtectionPanPopupSelected : ProtectionPlanEvent()
    data object OnDeclineProtectionPanPopupViewed : ProtectionPlanEvent()
    /**
     * Unlike its neighbours this is a plain class, so two instances with the same planName are not
     * equal.
     */
    class OnBenefitModalViewed(val planName: String) : ProtectionPlanEvent()
    data object OnDeclineProtectionPlanClicked : ProtectionPlanEvent()
    data object OnSeeMoreBenefitClicked : ProtectionPlanEvent()
    data object OnInsuranceDevicePlanModalViewed : ProtectionPlanEvent()
    data object OnInsuranceDevicePlanContinueClicked : ProtectionPlanEvent()
    data object OnInsuranceDevicePlanFullProgramDetailsClicked : ProtectionPlanEvent()
}
