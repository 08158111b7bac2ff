/*
 * Contract for loading and updating user profile, consent and notification data. Every method is
 * suspend, so it must be called from a coroutine, and each returns Any, so callers must type-check
 * or cast the result.
 */
package com.pelvimex.userprofileinterface.repository

import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingRequest
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.UserProfileRequest

interface IUserRepository {
    /**
     * Only this fetch takes no argument; the others take a request object or a ban string.
     */
    suspend fun fetchCurrentUserProfile(): Any
    suspend fun fetchUserProfile(userProfileRequest: UserProfileRequest): Any
    suspend fun fetchProfileConsent(profileConsentRequest: GetProfileConsentRequest): Any
    suspend fun updateNotificationSetting(notificationSettingRequest: NotificationSettingRequest): Any
    suspend fun postProfileConsent(postProfileConsentRequest: PostProfileConsentRequest, ban:String):Any
    suspend fun fetchUserProfileById(ban:String):Any
}
