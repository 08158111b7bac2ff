/*
 * Immutable snapshot of what the profile screen shows; as a data class, updates are made with copy
 * and equality compares every field.
 */
package com.meldalio.tworld.metab.profile

/**
 * Several flags are nullable Booleans, so null is a third state distinct from false.
 */
data class UserProfileState(
    val loading: Boolean,
    val userAuthLevel: String,
    val firstName: String,
    val lastName: String,
    val msisdn: String,
    val birthday: String?,
    val avatar: String?,
    val countryCode: String?,
    val isSyncupUser: Boolean,
    val isUserTuesdayEligible: Boolean?,
    val isLoginButtonVisible: Boolean,
    val isLoginForFullExperienceVisible: Boolean,
    val enableChatBot: Boolean?,
    val isDOBVisibleInProfile: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean
)
