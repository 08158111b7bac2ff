/*
 * Defines the two user actions the blocked-user screen reports to its handler.
 */
package com.meldalio.tworld.onboarding.blockappaccess

import android.app.Activity

sealed class GovUserBlockEvent {
    object OnViewAccountClicked : GovUserBlockEvent()
    data class OnLogOutClicked(val activity: Activity) : GovUserBlockEvent()
}
