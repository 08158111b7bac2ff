/*
 * Holds process-wide shared state: a mutable last known location and the STILL activity name,
 * which Utils uses as its fallback.
 */
package com.garnolia.backgroundengine.utils

import android.location.Location
import com.google.android.gms.location.DetectedActivity
import com.garnolia.backgroundengine.managers.PhysicalActivityManager

object Constants {

    var lastLocation: Location? = null

    val defaultActivityState = PhysicalActivityManager.getActivityName(DetectedActivity.STILL)

}
