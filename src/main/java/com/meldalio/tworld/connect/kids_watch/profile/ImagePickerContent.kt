/*
 * Wraps the composable showImagePickerDialog in a class so it can be passed as a no-argument
 * composable lambda. The event callback, activity and delete-button flag are forwarded to it
 * unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.runtime.Composable
import kotlin.Unit

internal class ImagePickerContent(
    private val onEvent: (ProfileSettingEvent) -> Unit,
    private val activity: Activity,
    private val showDeleteImageButton: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showImagePickerDialog(
            onEvent = onEvent,
            activity = activity,
            showDeleteImageButton = showDeleteImageButton
        )
    }
}
