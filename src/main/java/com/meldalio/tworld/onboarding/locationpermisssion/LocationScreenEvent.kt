/*
 * Events the location permission screen sends: the next-button click, the popup being shown, and
 * permission results that take the hosting Activity.
 */
package com.meldalio.tworld.onboarding.locationpermisssion

import android.app.Activity

sealed class LocationScreenEvent {

    object OnNextButtonClick : LocationScreenEvent()

    class onCoarsePermissionDisallow(activity: Activity) : LocationScreenEvent()

    class onFinePermissionDisallow(val activity: Activity) : LocationScreenEvent()

    class onPermissionAllow(val activity: Activity) : LocationScreenEvent()

    object onPopupAppears : LocationScreenEvent()
}
