/*
 * Captures every argument SetScheduleCard needs, the device, gateway time zone, language service,
 * spacing values and three callbacks, and passes them through by name when Compose invokes it, so
 * the whole card can be handed around as a plain composable lambda.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SetScheduleCardLambda4(
    private val device: Device,
    private val gatewayTimeZone: String?,
    private val languageService: LanguageService,
    private val onScheduleEnablementToggled: (Boolean) -> Unit,
    private val onScheduleListingClick: (Timeline, Int) -> Unit,
    private val values: TWValues,
    private val onAddMoreScheduleClick: () -> Unit,
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // gatewayTimeZone stays nullable here; no default is substituted before the call.
        SetScheduleCard(
            device = device,
            gatewayTimeZone = gatewayTimeZone,
            languageService = languageService,
            onScheduleEnablementToggled = onScheduleEnablementToggled,
            onScheduleListingClick = onScheduleListingClick,
            values = values,
            onAddMoreScheduleClick = onAddMoreScheduleClick,
        )
    }
}
