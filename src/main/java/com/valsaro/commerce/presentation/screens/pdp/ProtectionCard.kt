package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.screens.p360.ui.DeviceProtectionListItemGroup

@Composable
fun protectionCard(
    devices: ProductDetailState,
    selectedStorage: String,
    onProtectionSelectionDone: (String, Boolean, Int, String, Double) -> Unit,
    onCartConflict: (String) -> Unit,
    onDeclineSelected: (Boolean) -> Unit,
    onRefreshDone: (Boolean) -> Unit,
    focusRequester: FocusRequester
) {
    Column(modifier = Modifier.focusRequester(focusRequester)) {
        AnimatedVisibility(visible = devices.protectionPlanUi.showProtectionPlanUi) {
            Column {
                TWDivider(Modifier.fillMaxWidth(1f))
                DeviceProtectionListItemGroup(
                    state = devices,
                    onPlanSelected = onProtectionSelectionDone,
                    onDeclineSelected = onDeclineSelected,
                    onCartConflict = onCartConflict,
                    selectedStorage = selectedStorage,
                    isTabSelected = !devices.refreshProtectionUI,
                    onRefreshDone = onRefreshDone
                )
            }
        }
    }
}
