/*
 * Bottom sheet body for school mode. It hands all rendering to
 * OnDemandSchoolModeBottomSheetContent with the same UI state and event handler it receives.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.map.schoolmode.OnDemandSchoolModeBottomSheetContent

@Composable
internal fun ColumnScope.SchoolModeBottomSheetContent(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    OnDemandSchoolModeBottomSheetContent(uiState, handleAction)
}
