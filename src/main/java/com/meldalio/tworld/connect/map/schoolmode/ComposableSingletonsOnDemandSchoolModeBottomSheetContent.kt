/*
 * Holds a top-level composable lambda that draws the connect bottom-sheet detail content inside a
 * box filling all available space. The background colour is read from LocalTWTheme.current while
 * composing, so it follows whichever theme is in effect where the lambda is invoked.
 */
package com.meldalio.tworld.connect.map.schoolmode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.connectBottomSheetDetailContent
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

// Sample bottom sheet content showing a test store on a full-size themed background
val bottomSheetContentLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(LocalTWTheme.current.currentColours().alertBorder.accentBorderThick)
    ) {
        // Only selectedStore is passed, so every other ConnectMapUIState field takes its
        // constructor default. The empty onEvent handler drops every event the sheet raises, so
        // interacting with it has no effect.
        connectBottomSheetDetailContent(
            uiState = ConnectMapUIState(
                selectedStore = ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore(
                    address = "Near 42 Example Street, Sampletown, Exampleland",
                    category = "Watches",
                    displayName = "This is the Test Display Name",
                    isSelected = false,
                )
            ),
            onEvent = {},
        )
    }
}
