package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.userprofileinterface.model.UserProfile

/**
 * Derive new states with copy. isEligibleUserForAccountAccess and enableChatBot are nullable, so null is a third value
 * apart from false.
 */
data class MeTabSettingState(
    val menuItems: List<AdditionalMenuResponseItem> = emptyList(),
    val locationPermissionGranted: Boolean = false,
    val isContactAccessSettingEnabled: Boolean = false,
    val contactPermissionGranted: Boolean = false,
    val launchContactSetting: Boolean = false,
    val launchSetting: Boolean = false,
    val currentAppLocale: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val isUserAuthenticated: Boolean = false,
    val isBelowLOA2: Boolean = false,
    val isBelowLOA1: Boolean = false,
    val userProfileNew: UserProfile? = null,
    val iEnvironment: IEnvironment? = null,
    val isUserLOA2PlusAuthenticated: Boolean = false,
    val isEligibleUserForAccountAccess: Boolean? = null,
    val enableChatBot: Boolean? = null,
    val isChatLoading: Boolean = false,
    val prismId: String? = null,
    val isPrismEnabled: Boolean = false,
    val isLiveBuild: Boolean = false,
    val unreadMessageBadgeCount: Int = 0,
    val isChatIconVisible: Boolean = false,
    val preciseLocationPermissionAskedRecently: Boolean = false,
    val contactPermissionAskedRecently: Boolean = false,
    val isAccountDeletion: Boolean = false,
    val removeAccountData: Boolean? = null,
)
