/*
 * Immutable snapshot of the account profile screen's menu, loading, error and chat flags; copy()
 * can derive updated states.
 */
package com.meldalio.tworld.metab.settings.profile

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

/**
 * Nullable Boolean fields can be null as well as false; showChatIcon defaults to true and
 * startLPChat to false.
 */
data class AccountProfileState(
    val menuItems: List<AdditionalMenuResponseItem>,
    val loading: Boolean,
    val instabug: Boolean,
    val error: String?,
    val enableChatBot: Boolean?,
    val showLPChat: Boolean?,
    val isChatLoading: Boolean,
    val isEmploymentVerificationAvailable: Boolean?,
    val isEmployeeLineDesignationAvailable: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isEligibleUserForAccountAccess: Boolean?,
    val showChatIcon: Boolean = true,
    val startLPChat: Boolean = false
)
