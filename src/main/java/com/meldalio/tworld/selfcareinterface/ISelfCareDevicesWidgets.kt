package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel

interface ISelfCareDevicesWidgets {

    @Composable
    fun DevicesWidgetPreview(
        position: Int
    )

    /**
     * cardEnabled is nullable, so implementations must handle null as well as true and false;
     * counts arrive as preformatted strings.
     */
    @Composable
    fun ShowDevicesWidget(
        cardTitle: String,
        uiDevices: List<UIDevice>,
        deviceToSelect: String,
        selectedCount: String,
        cardEnabled: Boolean?,
        screenLevel: ScreenLevel,
        onCardReachedMax: (text: String, message: String) -> Unit,
        onCardItemChecked: (deviceNumber: String, checked: Boolean) -> Unit
    )

}
