/*
 * Bundles the notification screen's loading and sign-in flags, which screen variant to show, the
 * flat and grouped notification lists, the profile, an error message, chat settings, the unread
 * badge count and an avatar lookup into one value.
 */
package com.meldalio.tworld.dashboard.notification.main

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.notifications.GroupedNotifications
import com.meldalio.tworld.feature.connectinterface.notifications.Notification
import com.pelvimex.userprofileinterface.model.UserProfileData

/**
 * Being a data class, it gets equals and copy, so one field is changed by copying; userProfile and
 * error may be null, and enableChatBot may be null as well as true or false.
 */
data class NotificationState(
    val isLoading: Boolean,
    val isUserAuthenticated: Boolean,
    val showWhatsNewScreen: Boolean,
    val showOnlyNotificationScreen: Boolean,
    val showLoa2UserScreen: Boolean,
    val notificationSelected: Boolean,
    val notificationList: List<Notification>,
    val groupedNotificationList: List<GroupedNotifications>,
    val loadingProfile: Boolean,
    val userProfile: UserProfileData?,
    val error: String?,
    val showLoginScreen: Boolean,
    val enableChatBot: Boolean?,
    val isChatLoading: Boolean,
    val unreadMessageBadgeCount: Int,
    val kidsWatchAvatarUrlMap: HashMap<String, KidLite>,
    val isSyncUpUser: Boolean,
)
