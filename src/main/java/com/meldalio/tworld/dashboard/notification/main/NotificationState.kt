package com.meldalio.tworld.dashboard.notification.main

import com.pelvimex.userprofileinterface.model.UserProfileData

/**
 * There are no defaults, so every field must be given when this is built. copy() changes only the
 * fields it names.
 */
data class NotificationState(
    val isLoading: Boolean,
    val isUserAuthenticated: Boolean,
    val showWhatsNewScreen: Boolean,
    val showOnlyNotificationScreen: Boolean,
    val showLoa2UserScreen: Boolean,
    val notificationSelected: Boolean,
    val NotificationList: List<Any>,
    val groupedNotificationList: List<Any>,
    val loadingProfile: Boolean,
    val userProfile: UserProfileData?,
    val error: String?,
    val showLoginScreen: Boolean,
    val enableChatBot: Boolean?,
    val isChatLoading: Boolean,
    val unreadMessageBadgeCount: Int,
    val kidsWatchAvatarUrlMap: HashMap<String, String?>,
    val isSyncUpUser: Boolean,
)
