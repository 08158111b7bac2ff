/*
 * Builds a clickable modifier with a bounded ripple that drops clicks arriving too soon after the
 * last accepted one. When the shared logout flag is set, an accepted click sends a logout event
 * carrying the activity and snackbar color to the view model. Using composed gives each use site
 * its own remembered click time and interaction source.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithCircularRippleIndication(
    enabled: Boolean,
    debounceInterval: Long,
    activity: Activity,
    viewModel: MeTabSettingViewModel,
    snackBarActionColor: Long,
    logoutButtonClickAction: MutableState<Boolean>,
) = composed {
    // Starts at zero, so the first click passes whenever debounceInterval is smaller than the
    // current epoch milliseconds.
    val lastClickTime = remember { mutableLongStateOf(0L) }

    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(bounded = true),
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime.longValue) < debounceInterval) {
                // For example, with debounceInterval 500 and an accepted click at 1,000 ms, a
                // click at 1,300 ms is dropped without resetting the timer, so the next click must
                // come at 1,500 ms or later.
                return@clickable
            }
            lastClickTime.longValue = currentTime
            if (logoutButtonClickAction.value) {
                // An accepted click triggers logout only while logoutButtonClickAction is true;
                // otherwise it only updates lastClickTime.
                viewModel.onEvent(
                    MeTabSettingEvent.OnLogOut(
                        activity = activity,
                        snackBarActionColor = snackBarActionColor

                    )
                )
            }
        }
    )
}
