/*
 * Wraps a call to showDateOfBirthField, with its captured inputs, as a (Composer, Int) function so
 * Compose can run the birthdate field again with the same arguments.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

class ShowDateOfBirthField3(
    private val uiState: ProfileSettingsUIState,
    private val selectedWatch: KidsWatch?,
    private val activity: Activity,
    private val mDate: MutableState<String>,
    private val viewModel: ProfileSettingsViewModel,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        // The stored changed value, with its lowest bit set and passed through updateChangedFlags,
        // is forwarded in place of the Int the caller supplies.
        showDateOfBirthField(uiState, selectedWatch, activity, mDate, viewModel, composer, updateChangedFlags(changed or 1))
    }

}
