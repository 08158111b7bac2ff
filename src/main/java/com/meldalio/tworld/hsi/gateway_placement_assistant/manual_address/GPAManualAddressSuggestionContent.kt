package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun AnimatedVisibilityScope.GPAManualAddressSuggestionContent(
    suggestion: GPAManualAddress,
    indexInList: Int,
    onSearchFieldChanged: (TextFieldValue) -> Unit,
    onEvent: (GPAManualAddressEvent) -> Unit,
    focusManager: FocusManager,
    enableNext: MutableState<Boolean>,
) {
    GPAManualAddressResultMenuItem(suggestion, indexInList, onSearchFieldChanged, onEvent, focusManager, enableNext)(this)
}
