/*
 * Wraps ShowAvatarPicker in an object usable where a composable function taking a Composer and an
 * Int is expected. The object holds the view model, screen state and activity that it passes on.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

@Suppress("detekt.FunctionOnlyReturningConstant", "detekt.LongMethod")
internal class ShowAvatarPickerRecompose
    (
    private val addEditContactViewModel: AddEditContactViewModel,
    private val uiState: AddEditContactScreenState,
    private val activity: Activity
) : @Composable (Composer, Int) -> Unit {

    // The composer and change flags are ignored, and only the stored values are used.
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        ShowAvatarPicker(addEditContactViewModel, uiState, activity)
    }
}
