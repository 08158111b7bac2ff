/*
 * Click handler that sends ProfileSettingEvent.OnImageDeleted to the event callback each time it
 * is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

internal class ImagePickerDeleteClick(
    private val onEvent: (ProfileSettingEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ProfileSettingEvent.OnImageDeleted)
    }
}
