/*
 * Modifier that makes a node clickable with debounced back navigation, tracking the last accepted
 * click in remembered state.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.debounceClickable(enabled: Boolean, debounceInterval: Long, activity: Activity): Modifier = composed {
    // Starting at 0 means the first click always passes the interval check.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    this.clickable(enabled = enabled, onClick = DebounceClickLambda(debounceInterval, lastClickTime, activity))
}
