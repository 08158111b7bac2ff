/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

internal data object BottomSheetContentNoOpListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
