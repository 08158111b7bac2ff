/*
 * Builds the device info card body as a column of title and value rows, in the fixed order model
 * name, model number, firmware version. A row is drawn only when its state field is neither null
 * nor empty, and each title is looked up by numeric id from the current language service. For
 * example, a state with only the model number set shows one row followed by one divider.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Content of the device info card.
 * Displays Model Name, Model Number and Firmware Version rows, separated by dividers.
 */
@Composable
internal fun GatewayDetailCardContent(state: HSIGatewayDetailScreenState) {
    // Horizontal padding is read from the theme values that LocalTWValues provides.
    val paddings = LocalTWValues.current.paddings
    Column(modifier = Modifier.padding(horizontal = paddings.contentHorizontal), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        //Model Name
        if (!state.modelName.isNullOrEmpty()) {
            // The isNullOrEmpty check above lets state.modelName be passed here as a non-null
            // String.
            GatewayDetailRowItem(
                title = LocalLanguageService.current.getFormattedString(2132022275),
                value = state.modelName
            )
            // The divider sits after the row, so it is drawn only when this row is drawn.
            TWDivider(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
        //Model Number
        if (!state.modelNumber.isNullOrEmpty()) {
            GatewayDetailRowItem(
                title = LocalLanguageService.current.getFormattedString(2132022276),
                value = state.modelNumber
            )
            TWDivider(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
        //Firmware Version
        if (!state.firmwareVersion.isNullOrEmpty()) {
            // Unlike the two rows above, this last row has no divider after it.
            GatewayDetailRowItem(
                title = LocalLanguageService.current.getFormattedString(2132022269),
                value = state.firmwareVersion
            )
        }
    }
}
