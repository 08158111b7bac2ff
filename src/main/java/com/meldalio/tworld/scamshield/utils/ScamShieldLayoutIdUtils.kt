/*
 * Groups sixteen empty nested singleton objects, one per named screen; with no members, each
 * serves only as a distinct, fixed identity value.
 */
package com.meldalio.tworld.scamshield.utils

object ScamShieldLayoutIdUtils {
    /**
     * As an object it has exactly one instance, so equality and hashing stay by identity.
     */
    object ScamShieldAddCallerScreen

    object ScamShieldAddCallerToBlockedListScreen

    object ScamShieldAddCallerToVoiceMailListScreen

    object ScamShieldCallActivityScreen

    object ScamShieldCallDetailScreen

    object ScamShieldCallerIdScreen

    object ScamShieldCategoryManagerScreen

    object ScamShieldDeleteCallLogScreen

    object ScamShieldGlobalSearchScreen

    object ScamShieldHomeScreen

    object ScamShieldManageListScreen

    object ScamShieldManageSettingsScreen

    object ScamShieldMyAccountBasicScreen

    object ScamShieldMyAccountPremiumScreen

    object ScamShieldOnboardingScreen

    object ScamShieldReverseNumberLookupScreen

}
