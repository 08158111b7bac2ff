/*
 * Draws one device tile inside a plan card: the device image, a name of up to two lines and the
 * number formatted as a US phone number, all centered in a padded column. The name's minimum line
 * count comes from the caller's deviceNameTextLines state, and its onTextLayout callback is built
 * from that same state by deviceNameLinesUpdater. The device and plan indexes are passed to the
 * image and built into both text test tags, so each tile's texts can be found by position.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcore.extensions.formatUsPhone
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Content of a device item within a plan: the device image, its name and its formatted number.
 */
@Composable
internal fun PlanDeviceItemContent(
    device: SelfCareDeviceCardData,
    deviceIndex: Int,
    planIndex: Int,
    languageService: LanguageService?,
    deviceNameTextLines: MutableState<Int>
) {
    Column(
        modifier = Modifier
            .padding(horizontal = LocalTWValues.current.paddings.medium, vertical = LocalTWValues.current.paddings.small)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image gets the same device and plan indexes that the two test tags below use.
        DeviceImage(device, deviceIndex, planIndex)

        // The current user's own line gets a translated label built from the device name
        val deviceName = if (!device.isCurrentUserLine) {
            device.name
        } else {
            // Without a language service, or when the translation comes back null, the name
            // becomes an empty string.
            languageService?.getTranslationWithArgs(R.string.key_null, device.name)?.toString() ?: ""
        }

        // minLines is read from the shared state, so when deviceNameTextLines changes this text
        // recomposes with the new minimum, while maxLines stays capped at two.
        TWText(
            modifier = Modifier
                .semanticModifier(
                    testTag = "device_name_text_${deviceIndex}plan_$planIndex"
                )
                .padding(horizontal = LocalTWValues.current.paddings.small)
                .align(Alignment.CenterHorizontally),
            text = deviceName,
            style = getHintTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.primary
            ),
            minLines = deviceNameTextLines.value,
            maxLines = 2,
            onTextLayout = deviceNameLinesUpdater(deviceNameTextLines),
            textAlign = TextAlign.Center
        )

        // The number is kept to one line, and its test tag follows the same index pattern as the
        // name's.
        TWText(
            modifier = Modifier
                .semanticModifier(
                    testTag = "device_number_text_${deviceIndex}plan_$planIndex"
                )
                .padding(horizontal = LocalTWValues.current.paddings.small)
                .align(Alignment.CenterHorizontally),
            text = device.msisdn.formatUsPhone(),
            style = getLabelTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.primary
            ),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
