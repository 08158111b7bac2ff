/*
 * Sealed events for a push notification permission screen, where only OnNextButtonClick exposes
 * its Activity as a property.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity

sealed class PushNotificationPermissionEvent {

    class onPermissionAllow(activity: Activity) :
        PushNotificationPermissionEvent()

    class onPermissionDisallow(activity: Activity) :
        PushNotificationPermissionEvent()

    /**
     * A singleton carrying no data.
     */
    object onPopupAppears : PushNotificationPermissionEvent()

    class OnNextButtonClick(val activity: Activity) : PushNotificationPermissionEvent()

    class OnSkipButtonClick(activity: Activity) : PushNotificationPermissionEvent()

}
