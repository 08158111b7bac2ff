/*
 * Holds one immutable snapshot of everything the Me tab root screen shows, and a change comes from
 * copy() on a new instance rather than from mutation. The defaults describe a user at
 * authorization level LOA0 with empty profile data, so the screen can render before anything
 * loads. Several flags are nullable Booleans whose null is a third value apart from false.
 */
package com.meldalio.tworld.metab.root

import android.graphics.Bitmap
import com.pelvimex.authenticator.model.AuthorizationLevels

/**
 * All fields have defaults, so MeTabRootScreenState() with no arguments is a valid starting state.
 */
data class MeTabRootScreenState(
    val userAuthLevel: String = AuthorizationLevels.LOA0.code,
    val userFullName: String = "",
    val userAvatarUrl: String? = null,
    val userContactBitmap: Bitmap? = null,
    val msisdn: String? = null,
    val billingAccountNo: String? = null,
    val isUserTuesdayEligible: Boolean = false,
    val isUserKidsLineEnabled: Boolean = false,
    val isPullToRefreshLoading: Boolean = false,
    val isChatBotEnabled: Boolean? = false,
    val isChatLoading: Boolean = false,
    val isChatBotOffPending: Boolean = false,
    val chatBotCounter: Int = 0,
    val isBillingCardEnabled: Boolean? = false,
    val isMerchCardEnabled: Boolean = false,
    val magentaPassDeeplink: String? = null,
    val isMagentaPassEnabled: Boolean = true,
    val isScamShieldWidgetEnabled: Boolean = false,
    val isScamBlockOn: Boolean = true,
    val isMagentaPassEnabledForLOA2: Boolean = true,
    val isMagentaPassEnabledForMsisdnOnly: Boolean = false,
    val isMagentaPassEnabledForTuesday: Boolean = false,
    val enableCampaigns: Boolean? = false,
    val isBillingPdfClicked: Boolean? = false,
    val isAalCardEnabled: Boolean = false,
    val isRestrictedUser: Boolean = false,
    val isStandardUser: Boolean = false,
    val reloadStateCampaignData: Boolean = false,
    val unreadMessageBadgeCount: Int = 0,
    val isBenefitsCardVisibleForUnauthenticated: Boolean = false,
    val isEligibleUserForAccountAccess: Boolean? = true,
    val enableBillingAndPayments : Boolean = true,
    val enableAdditionalTasks : Boolean = true
) {

    // These properties are computed from userAuthLevel on each read, so copy(userAuthLevel = …)
    // updates them too. Because they are declared in the body, equals, hashCode and copy ignore
    // them.
    val isLoa0: Boolean get() = userAuthLevel == AuthorizationLevels.LOA0.code
    // Checks for either of two levels. For example, userAuthLevel = MSISDN_ONLY.code makes isLoa0
    // false but this property true.
    val isLoa0OrMsisdnOnly: Boolean
        get() =
            userAuthLevel == AuthorizationLevels.LOA0.code ||
                    userAuthLevel == AuthorizationLevels.MSISDN_ONLY.code

}
