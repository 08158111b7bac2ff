/*
 * Events the notification permission screen sends out. Allow and disallow carry the hosting
 * Activity; the other two carry nothing.
 */
package com.meldalio.tworld.onboarding.notificationpermission

import android.app.Activity

sealed class NotificationScreenEvent{
    class onPermissionAllow(val  activity: Activity): NotificationScreenEvent()
    class onPermissionDisallow(val activity : Activity): NotificationScreenEvent()
    object onPopupAppears: NotificationScreenEvent()
    object OnNextButtonClick: NotificationScreenEvent()
}
