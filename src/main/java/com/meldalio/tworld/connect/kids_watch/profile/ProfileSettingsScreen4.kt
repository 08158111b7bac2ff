/*
 * Wraps a call to profileSettingsScreen, with the captured state, view model and arguments, as a
 * (Composer, Int) function so Compose can run the screen again with the same inputs.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ProfileSettingsScreen4(
    private val state: ProfileSettingsUIState,
    private val viewModel: ProfileSettingsViewModel,
    private val arguments: Bundle?,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        profileSettingsScreen(state, viewModel, arguments, composer, updateChangedFlags(changed or 1))
    }

}
