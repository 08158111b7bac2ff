/*
 * Renders the date of birth field for one selected watch. It reads the current UI state on each
 * composition and passes the shared mDate state and the view model straight through.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

/**
 * Composable wrapper for the date of birth field of the selected watch.
 */
internal class ProfileSettingsScreen3_1_1_2_1(
    private val selectedWatch: KidsWatch,
    private val activity: Activity,
    private val mDate: MutableState<String>,
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: State<ProfileSettingsUIState>
) {

    @Composable
    fun invoke() {
        // Because uiState.value is read inside this composable, a change to that state recomposes
        // the field with the new value.
        showDateOfBirthField(
            uiState = uiState.value,
            selectedWatch = selectedWatch,
            activity = activity,
            mDate = mDate,
            viewModel = viewModel
        )
    }
}
