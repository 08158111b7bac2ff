/*
 * Forwards a bitmap picked in the avatar picker to the view model as a contact image update, along
 * with the activity held since construction.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

@Suppress("detekt.LongMethod")
class ShowAvatarPickerBitmapCallback(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val activity: Activity
) : (ImageBitmap) -> Unit {
    /**
     * Each call sends one update event, with the bitmap passed as received.
     */
    override fun invoke(bitmap: ImageBitmap) {
        addEditContactViewModel.onEvent(
            AddEditContactEvent.OnUpdateContactImageBitmap(
                bitmap,
                activity
            )
        )
    }
}
