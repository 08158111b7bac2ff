/*
 * Closed set of profile-screen events, so a when over UserProfileEvent can be exhaustive without
 * an else branch.
 */
package com.meldalio.tworld.metab.profile

import android.app.Activity

sealed class UserProfileEvent {
    object OnUserProfileScreenEvent : UserProfileEvent()
    object OnLoadScreen : UserProfileEvent()
    object OnLoginClicked : UserProfileEvent()
    data class OnBirthDayClick(val dob: Int?, val mob: Int?) : UserProfileEvent()
    /**
     * Carries the Activity itself, so the handler gets it directly with the event.
     */
    data class StartLPChat(val activity: Activity) : UserProfileEvent()
    data class UpdateChatIcon(val activity: Activity) : UserProfileEvent()
}
