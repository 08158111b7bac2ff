/*
 * Events the location permission screen passes to onEvent; only OnNextButtonClick keeps its
 * activity as a readable property, while the others do not store theirs.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity

sealed class LocationScreenEvent {
    class OnNextButtonClick(val activity: Activity) : LocationScreenEvent()
    class onPermissionAllow(activity: Activity) : LocationScreenEvent()
    class onFinePermissionDisallow(activity: Activity) : LocationScreenEvent()
    class onCoarsePermissionDisallow(activity: Activity) : LocationScreenEvent()
    class OnSkipButtonClick (activity: Activity) : LocationScreenEvent()
    object onPopupAppears : LocationScreenEvent()
}
