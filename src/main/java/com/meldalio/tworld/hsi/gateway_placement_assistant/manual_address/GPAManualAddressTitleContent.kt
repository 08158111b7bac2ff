package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun LazyItemScope.GPAManualAddressTitleContent(
    titleText: String,
    subtitleText: String,
    textFieldLabelText: String,
    textFieldSearchText: String,
    onSearchFieldChanged: (TextFieldValue) -> Unit,
    onEvent: (GPAManualAddressEvent) -> Unit,
) {
    GPAManualAddressHeaderItem(
        titleText, subtitleText, textFieldLabelText, textFieldSearchText, onSearchFieldChanged, onEvent
    )(this)
}
