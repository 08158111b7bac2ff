/*
 * Callback for a picked image. Each bitmap it receives is paired with the stored activity in an
 * OnImageSelected event and passed to the event callback.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import kotlin.Unit

internal class ImagePickerImageSelected(
    private val onEvent: (ProfileSettingEvent) -> Unit,
    private val activity: Activity
) : (ImageBitmap) -> Unit {
    override fun invoke(bitmap: ImageBitmap) {
        onEvent.invoke(ProfileSettingEvent.OnImageSelected(bitmap, activity))
    }
}
