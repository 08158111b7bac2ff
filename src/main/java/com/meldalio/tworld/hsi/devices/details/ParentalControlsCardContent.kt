/*
 * Lays out the parental controls section as one vertical stack: the internet-blocking card, a
 * full-width divider, then the schedule card, each separated by the same spacing. The class only
 * routes its constructor values. The device reaches both cards, while isCurrentDevice and the
 * device toggle go only to the blocking card. The time zone, language service, schedule callbacks
 * and values go only to the schedule card. Nothing here holds state, and the callbacks are passed
 * through untouched.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * This composable component contains the main Parental controls like
 * block internet access toggle and create individual schedules
 */
internal class ParentalControlsCardContent(
    private val device: Device,
    private val isCurrentDevice: Boolean,
    private val onDeviceEnablementToggled: (Boolean) -> Unit,
    private val gatewayTimeZone: String?,
    private val languageService: LanguageService?,
    private val onScheduleEnablementToggled: (Boolean) -> Unit,
    private val onScheduleListingClick: (Timeline, Int) -> Unit,
    private val values: TWValues,
    private val onAddMoreScheduleClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Outer padding is read from the theme in the composition, not from the values argument,
        // which only the schedule card uses.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = LocalTWValues.current.paddings.horizontal,
                top = LocalTWValues.current.paddings.vertical,
                end = LocalTWValues.current.paddings.horizontal,
                bottom = LocalTWValues.current.paddings.vertical
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical gaps use the horizontal padding size, so changing that theme value also
            // changes the spacing between cards.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))
            BlockInternetAccessCard(
                device = device,
                isCurrentDevice = isCurrentDevice,
                onDeviceEnablementToggled = onDeviceEnablementToggled
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))
            // The divider spans the full width inside the padding, separating the blocking control
            // from the schedules.
            TWDivider(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))
            SetScheduleCard(
                device = device,
                gatewayTimeZone = gatewayTimeZone,
                languageService = languageService,
                onScheduleEnablementToggled = onScheduleEnablementToggled,
                onScheduleListingClick = onScheduleListingClick,
                values = values,
                onAddMoreScheduleClick = onAddMoreScheduleClick
            )
        }
    }
}
