/*
 * Extension helpers that reduce a UserProfileData's userProfile and serviceProfile sections to an
 * account-holder category, account-subtype checks and service eligibility flags, plus a String
 * helper that adds a leading 1. The profile helpers treat a missing section or field as false or
 * unknown rather than throwing.
 */
package com.pelvimex.userprofileinterface.utils

import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import com.pelvimex.userprofileinterface.model.UserProfileData

/**
 * Prepends "1" unless the string is empty or already starts with it, e.g. "5551234" becomes
 * "15551234" while "15551234" is returned unchanged.
 */
fun String.withLeadingOne(): String {
    return if (isNotEmpty() && !startsWith("1")) "1$this" else this
}

fun UserProfileData.getAccountHolderType(): UserProfileAccountHolderType {
    // A null userProfile or userType falls through to else, and matching is exact and
    // case-sensitive, so "pah" also gives UNKNOWN_USER_PROFILE_TYPE.
    return when (this.profile.userProfile?.userType) {
        "NPAH_P" -> UserProfileAccountHolderType.NON_PAH_WITH_PER
        "NPAH_R" -> UserProfileAccountHolderType.NON_PAH_WITH_RES_PER
        "NPAH_NP" -> UserProfileAccountHolderType.NON_PAH_WITH_NO_PER
        "SL" -> UserProfileAccountHolderType.SL_PAH
        "PAH" -> UserProfileAccountHolderType.PAH
        else -> UserProfileAccountHolderType.UNKNOWN_USER_PROFILE_TYPE
    }
}

fun UserProfileData.hasAccountAccess(): Boolean {
    // Get the list of eligibility profiles whose service type is ACCOUNT_ACCESS.
    val eligibleList = this.profile.serviceProfile?.eligibilityProfile
        ?.filter { it.serviceType == "ACCOUNT_ACCESS" }
    // Only the first ACCOUNT_ACCESS entry decides; later entries of that type are ignored, and an
    // eligible value of null counts as false.
    return if (!eligibleList.isNullOrEmpty()) {
        eligibleList[0].eligible == true
    } else {
        false
    }
}

fun UserProfileData.isSyncAccount(): Boolean {
    val accountTypeSubType =
        profile.userProfile?.accountTypeSubType
    // A null userProfile or subtype compares unequal, so the result is false.
    return accountTypeSubType == AccountTypeSubType.SY
}

fun UserProfileData.isGroupFamilyAccount(): Boolean {
    val accountTypeSubType =
        profile.userProfile?.accountTypeSubType
    return accountTypeSubType == AccountTypeSubType.GF
            || accountTypeSubType == AccountTypeSubType.GR
}

fun UserProfileData.isPrimaryKidsLine(): Boolean {
    return this.profile.userProfile?.primaryKidsLine == true
}

fun UserProfileData.hasSyncupKidsDevice(): Boolean {
    val profile = this.profile.serviceProfile?.eligibilityProfile
        ?: return false
    // An eligible SYNCUP_KIDSWATCH or SYNCUP_TRACKER entry is enough, and unlike hasAccountAccess
    // any matching entry counts, not just the first.
    return profile.any {
        it.serviceType == "SYNCUP_KIDSWATCH" && it.eligible == true
    } || profile.any {
        it.serviceType == "SYNCUP_TRACKER" && it.eligible == true
    }
}

fun UserProfileData.isTuesdaysEligible(): Boolean {
    val profile = this.profile.serviceProfile?.eligibilityProfile
        ?: return false
    return profile.any {
        it.serviceType == "TUESDAYS" && it.eligible == true
    }
}
