/*
 * Builds a device status section: a header above a card that holds up to three rows (scam block,
 * device lock, 5G compatibility), each drawn only when its own show flag in DeviceStatus is set.
 * For each row, a tri-state Boolean? picks the status text and bullet tint: true uses the bullet
 * marker colour, false the bullet text colour, and null the secondary text colour. StatusItem
 * draws one row as a title followed by either a bulleted status line or, when the status text is
 * blank, an error line. Taps go through debounceClickable, which drops taps that come within 1000
 * ms of the last accepted one, then send a DeviceDetailEvents event carrying planName to onEvent.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcare.ui.reusable.TWTextFieldWithRightMostIcon
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.DeviceStatus
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun DeviceStatusCardWidget(deviceStatus: DeviceStatus, planName: String?, onEvent: (ISelfCareBaseEvent) -> Unit) {

    // Get theme colors
    val colors = LocalTWTheme.current.currentColours()
    // Theme spacing values; paddings.content sets the outer padding, the card's top gap and the
    // divider insets, so changing it moves all three together.
    val deviceSpacing = LocalTWValues.current

    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(deviceSpacing.paddings.content)
    ) {

        // header
        TWText(
            textStyle = getMediumAltTextStyle(),
            text =  languageService.getFormattedString(R.string.device_status_and_warranty),
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(layoutId = "device_detail_section_status_title")
        )

        // status card
        TWCard(
            shape = deviceSpacing.shapes.card,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = deviceSpacing.paddings.content)
        )
        {
            Column(modifier = Modifier
                .fillMaxWidth()
                )
            {

                // Scam block row. Its null case leaves the status text null, so StatusItem falls
                // through to the error text; the lock and 5G rows give text in their null case
                // instead.
                if(deviceStatus.showScamBlock) {

                    // Both start as null, but the when covers true, false and null, so each is
                    // assigned before StatusItem reads it.
                    var scamBlockStatusText = null as String?
                    var statusBulletTint = null as Color?
                    when(deviceStatus.scamBlock) {
                        true -> {
                            scamBlockStatusText = languageService.getFormattedString(R.string.fraud_prevention_enabled)
                            statusBulletTint = colors.bullet.markerColor
                        }
                        false -> {
                            scamBlockStatusText = languageService.getFormattedString(R.string.fraud_prevention_disabled)
                            statusBulletTint = colors.bullet.textColor
                        }
                        else -> {
                            scamBlockStatusText = null // status info unavailable is shown as error
                            statusBulletTint = colors.text.secondary
                        }

                    }

                    // Clicking emits OnScamBlockClicked with planName, which may be null since the
                    // parameter is nullable.
                    StatusItem(
                        statusBulletTintColor = statusBulletTint,
                        titleText = languageService.getFormattedString(R.string.not_sure_if_sms_or_emails_are_real_scam_block),
                        statusText = scamBlockStatusText,
                        errorText = languageService.getFormattedString(R.string.status_information_unavailable),
                        layoutId = "device_detail_scam_block",
                        clickAction = {
                            onEvent(DeviceDetailEvents.OnScamBlockClicked(planName))
                        }
                    )

                    // divider
                    TWDivider(
                        optionalPaddingStart = deviceSpacing.paddings.content.value.dp ,
                        optionalPaddingEnd = deviceSpacing.paddings.content.value.dp ,
                    )
                }


                // Device lock row. Like the scam block row it is followed by a divider, so a
                // divider appears after each of the first two rows that is shown, whether or not a
                // later row follows.
                if(deviceStatus.showDeviceLockStatus) {

                    var deviceUnlockStatusText = null as String?
                    var statusBulletTint = null as Color?
                    when(deviceStatus.deviceUnlocked) {
                        true -> {
                            deviceUnlockStatusText = languageService.getFormattedString(R.string.your_device_is_unlocked)
                            statusBulletTint = colors.bullet.markerColor
                        }

                        false -> {
                            deviceUnlockStatusText = languageService.getFormattedString(R.string.your_device_is_locked)
                            statusBulletTint = colors.bullet.textColor
                        }

                        else -> {
                            // When the lock state is null, a general lock-status message is shown
                            // with the secondary tint rather than the error text.
                            deviceUnlockStatusText = languageService.getFormattedString(R.string.your_device_lock_status)
                            statusBulletTint = colors.text.secondary
                        }
                    }

                    StatusItem(
                        statusBulletTintColor = statusBulletTint,
                        titleText = languageService.getFormattedString(R.string.is_your_tworld_device_from_another_carrier),
                        statusText = deviceUnlockStatusText,
                        errorText = languageService.getFormattedString(R.string.status_information_unavailable),
                        layoutId = "device_detail_device_lock",
                        clickAction = {
                            onEvent(DeviceDetailEvents.OnDeviceLockClicked(planName))
                        }
                    )

                    // divider
                    TWDivider(
                        optionalPaddingStart = deviceSpacing.paddings.content.value.dp ,
                        optionalPaddingEnd = deviceSpacing.paddings.content.value.dp ,
                    )

                }

                // Network compatibility row. It has no divider after it because it is the last row
                // in the card.
                if(deviceStatus.showNetworkCompatibility) {

                    var networkCompStatusText = null as String?
                    var statusBulletTint = null as Color?
                    when(deviceStatus.device5GCompatible) {
                        true -> {
                            networkCompStatusText = languageService.getFormattedString(R.string.your_device_supports_5g)
                            statusBulletTint = colors.bullet.markerColor
                        }
                        false -> {
                            networkCompStatusText = languageService.getFormattedString(R.string.your_device_doesnt_supports_5g)
                            statusBulletTint = colors.bullet.textColor
                        }
                        else -> {
                            // Null 5G capability shows a fallback message in the secondary tint,
                            // so this row takes the status branch of StatusItem, not the error
                            // branch, when that message is not blank.
                            networkCompStatusText = languageService.getFormattedString(R.string.your_device_doesnt_support_information)
                            statusBulletTint = colors.text.secondary
                        }
                    }

                    StatusItem(
                        statusBulletTintColor = statusBulletTint,
                        titleText = languageService.getFormattedString(R.string.device_capabilities),
                        statusText = networkCompStatusText,
                        errorText = languageService.getFormattedString(R.string.status_information_unavailable),
                        layoutId = "device_detail_network_compatibility",
                        clickAction = {
                            onEvent(DeviceDetailEvents.OnNetworkCapabilityClicked(planName))
                        }
                    )

                }
            }

        }


    }

}

/**
 * One tappable status row. errorText and layoutId default to null; a null statusBulletTintColor
 * hides the bullet icon.
 */
@Composable
fun StatusItem(
    titleText : String,
    statusBulletTintColor: Color?,
    statusText : String?,
    errorText : String? = null,
    layoutId : String? = null,
    clickAction : () -> Unit
){
    val deviceSpacing = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    // The whole column, with its spacers, is the tap target, so padding around the text also
    // responds to taps; layoutId tags it through semanticModifier.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debounceClickable(onClick = clickAction, debounceInterval = 1000)
            .semanticModifier(layoutId = layoutId)
    ) {
        // Top and bottom spacers both use paddings.content, so each row gets the same vertical
        // padding whichever branch below is drawn.
        Spacer(modifier = Modifier.height(deviceSpacing.paddings.content))

        // title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = deviceSpacing.paddings.content),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TWTextFieldWithRightMostIcon(
                titleText = titleText,
                modifier = Modifier.fillMaxWidth(),

                )
        }

        // data box
        val isStatusTextEmpty = statusText.isNullOrBlank()
        // Branch choice: a non-blank statusText wins; otherwise a non-blank errorText is shown; if
        // both are blank only the title appears. For example, statusText = "  " with errorText =
        // "Status information unavailable" draws the error line.
        val isErrorTextEmpty = errorText.isNullOrBlank()
        if(isStatusTextEmpty.not())
        {
            Spacer(modifier = Modifier.height(deviceSpacing.paddings.lineSpacing))
            // subtitle
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = deviceSpacing.paddings.content),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                 // The bullet and its trailing spacer appear together, so without a tint the
                 // status text starts at the row's padding edge.
                 if (statusBulletTintColor != null) {
                    Icon(
                        painter = painterResource(id = R.drawable.bullet_small_2),
                        contentDescription = null,
                        tint = statusBulletTintColor,
                        modifier = Modifier
                            .size(deviceSpacing.paddings.iconSize)
                    )
                    Spacer(modifier = Modifier.width(deviceSpacing.paddings.iconSpacing))
                }


                TWText(
                    text = statusText,
                    textStyle = getSmallTextStyle(),
                    textColor = colors.text.secondary,
                )

            }
        }
        else
        {
            // error status
           if(isErrorTextEmpty.not())
           {
               Spacer(modifier = Modifier.height(deviceSpacing.paddings.lineSpacing))
               // Error line for when no status text exists; it takes the same horizontal padding
               // as the title so the two stay aligned.
               TWErrorFieldWithLeftIcon(modifier = Modifier
                   .fillMaxWidth()
                   .padding(horizontal = deviceSpacing.paddings.content),
                   errorText
               )
           }
        }

        Spacer(modifier = Modifier.height(deviceSpacing.paddings.content))

    }


}


/**
 * Click modifier that ignores repeat taps. composed gives each call site its own remembered
 * lastClickTime, so separate rows debounce on their own.
 */
private fun Modifier.debounceClickable(
    enabled: Boolean = true,
    debounceInterval: Long,
    onClick: () -> Unit
): Modifier = composed {
    // Starts at 0, so the first tap always passes because the current time minus 0 far exceeds the
    // interval; the value lives in state remembered across recompositions.
    var lastClickTime by remember { mutableLongStateOf(0L) }

    clickable(enabled = enabled) {
        val currentTime = System.currentTimeMillis()
        // Example with interval 1000: a tap at time t is accepted; one at t+400 gives 400 < 1000
        // and is dropped; one at t+1000 gives 1000, not less than 1000, and is accepted. If the
        // wall clock moves backward, the difference turns negative and taps are dropped until the
        // clock passes the stored time plus the interval.
        if (currentTime - lastClickTime < debounceInterval) {
            return@clickable
        }
        // Updated only on accepted taps, so dropped taps do not extend the blocking window.
        lastClickTime = currentTime
        onClick()
    }
}

/**
 * Card preview; only deviceUnlocked and device5GCompatible are set, so which rows appear depends
 * on the defaults of the DeviceStatus show flags.
 */
@Preview
@Composable
private fun Preview() {
    TWThemeWrapper {
        DeviceStatusCardWidget(
            deviceStatus = DeviceStatus(

                deviceUnlocked = false,
                device5GCompatible = true,
            ),
            planName = "TestPhone",
            onEvent = {}
        )
    }

}

@Preview
@Composable
fun PreviewStatusItemWithError() {
    // Shows the error branch: null status text with a non-blank error text, and no bullet because
    // the tint is null.
    TWThemeWrapper {
        StatusItem(
            titleText = "Device Status",
            statusBulletTintColor = null,
            statusText = null,
            errorText = "Status information unavailable",
            layoutId = null,
            clickAction = {}
        )
    }
}

@Preview
@Composable
fun PreviewStatusItemWithoutError() {
    // Shows the status branch: non-blank status text with a green bullet; errorText is null and is
    // not used because the status text wins.
    TWThemeWrapper {
        StatusItem(
            titleText = "Device Status",
            statusBulletTintColor = Color.Green,
            statusText = "Your device is unlocked",
            errorText = null,
            layoutId = null,
            clickAction = {}
        )
    }
}
