package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.userprofileinterface.model.UserProfile

/**
 * No field has a default, so every construction must supply all of them; derive new states with
 * copy. isEligibleUserForAccountAccess and enableChatBot are nullable, so null is a third value
 * apart from false.
 */
data class MeTabSettingState(
    val menuItems: List<AdditionalMenuResponseItem>,
    val locationPermissionGranted: Boolean,
    val isContactAccessSettingEnabled: Boolean,
    val contactPermissionGranted: Boolean,
    val launchContactSetting: Boolean,
    val launchSetting: Boolean,
    val currentAppLocale: String,
    val loading: Boolean,
    val error: String?,
    val isUserAuthenticated: Boolean,
    val isBelowLOA2: Boolean,
    val isBelowLOA1: Boolean,
    val userProfileNew: UserProfile?,
    val iEnvironment: IEnvironment?,
    val isUserLOA2PlusAuthenticated: Boolean,
    val isEligibleUserForAccountAccess: Boolean?,
    val enableChatBot: Boolean?,
    val isChatLoading: Boolean,
    val prismId: String?,
    val isPrismEnabled: Boolean,
    val isLiveBuild: Boolean,
    val unreadMessageBadgeCount: Int,
)
