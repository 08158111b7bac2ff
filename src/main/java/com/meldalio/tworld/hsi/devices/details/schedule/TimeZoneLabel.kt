/*
 * Shows the gateway time zone as a themed label. When a zone is known, it renders the translated
 * label with that zone filled in; otherwise it shows a placeholder string. Both branches share one
 * text style and one test tag.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TimeZoneLabel(
    private val bsState: HSIDeviceScheduleBSState,
    private val langService: LanguageService?
) {
    @Composable
    fun Content() {
        val timeZoneText = bsState.currentGatewayTimeZone
        // One test tag for both branches lets tests find the label whichever text it shows.
        val modifier = Modifier.semanticModifier(testTag = "hsi_device_details_configure_schedule_label_timezone")
        if (timeZoneText != null) {
            TWText(
                modifier = modifier,
                style = labelTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary),
                text = (langService?.getTranslationWithArgs(R.string.hsi_configure_schedule_label_time_zone, timeZoneText)).toString()
            )
        } else {
            // getFormattedString is called on the nullable langService itself, so it accepts a
            // null receiver.
            TWText(
                modifier = modifier,
                style = labelTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary),
                text = langService.getFormattedString(R.string.hsi_configure_schedule_time_zone_placeholder)
            )
        }
    }
}
