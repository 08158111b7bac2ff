/*
 * Click handler that sends a new OnChildImageEdited event, built with its default arguments, to
 * the event callback.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

internal class ImagePickerEditClick(
    private val onEvent: (ProfileSettingEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(
            ProfileSettingEvent.OnChildImageEdited()
        )
    }
}
