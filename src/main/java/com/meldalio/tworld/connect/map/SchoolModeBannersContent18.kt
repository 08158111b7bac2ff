/*
 * Acts as a content lambda that always calls UpdateOnDemandSchoolModeUpdates with the UI state,
 * colours and view model it holds. It ignores the flags it receives.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class SchoolModeBannersContent18(
    private val uiState: ConnectMapUIState,
    private val colours: TWColours,
    private val viewModel: ConnectMapViewModel,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // The low bit is set on the stored changed flags before they pass through
        // updateChangedFlags, so this call counts as a forced recomposition.
        UpdateOnDemandSchoolModeUpdates(uiState, colours, viewModel, composer, updateChangedFlags(this.changed or 1))
    }
}
