/*
 * Returns the simple name of the activity's runtime class, not of its declared type.
 */
package com.instabug.apm.uitrace.util

import android.app.Activity

internal fun Activity.getActivityName(): String {
    return this::class.java.simpleName
}
