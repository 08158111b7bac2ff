/*
 * Renders the failed-pairing screen from a Bundle of navigation arguments and a
 * PairingUnsuccessfulUiState, and sends each user action back through the single onEvent callback.
 * On first composition it sends GetViews and then ScreenLoad so the state holder can supply the
 * icon, title, messages and button labels, which the layout only reads from uiState. The
 * ERROR_TYPE argument decides which extra reason rows appear. getOfflineReasonOption draws each of
 * those rows and makes only the signal-off row clickable, so that row can raise ReportProblem.
 * Button clicks hand the error type, entry point and retry flag back unchanged.
 */
package com.meldalio.tworld.connect.pairing.pairingError

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun PairingUnSuccessfulScreen(
    onEvent: (PairingUnSuccessfulEvent) -> Unit,
    arguments: Bundle? = null,
    uiState: PairingUnsuccessfulUiState
) {
    // A null Bundle or an absent key falls back to an empty string, so neither flag below matches
    // and no reason rows appear, but the handlers still receive "".
    val errorType = arguments?.getString("ERROR_TYPE") ?: ""
    val enterFrom = arguments?.getString("ENTER_FROM") ?: ""
    // Bundle.getBoolean returns false for an absent key, and the elvis covers a null Bundle, so
    // the retry flag defaults to false in both cases.
    val maxICCIDIMEIRetries = arguments?.getBoolean("ICCID_IMEI_RETRIES_FINISHED") ?: false
    // This value stays nullable and is only forwarded to GetViews.
    val thingId = arguments?.getString("THING_ID")
    // Only this exact value shows the clickable report-a-problem row, while the two offline values
    // below show two non-clickable hint rows. Because errorType holds a single value, at most one
    // of the two flags is true.
    val isReportAProblem = (errorType == "UNABLE_TO_CONNECT_ERROR")
    val isWatchOfflineError =
        (errorType == "WATCH_OFFLINE_ERROR" || errorType == "WATCH_NOT_FOUND_ERROR")
    val context = LocalContext.current

    // The constant key makes this effect run once when the screen enters composition, not on every
    // recomposition. GetViews is sent before ScreenLoad.
    LaunchedEffect(key1 = true) {
        onEvent(PairingUnSuccessfulEvent.GetViews(errorType, thingId))
        onEvent(PairingUnSuccessfulEvent.ScreenLoad(errorType))
    }

    // Back presses are always intercepted and turned into BackPressed, so the handler, not the
    // system, decides whether the screen closes.
    BackHandler(enabled = true) { onEvent(PairingUnSuccessfulEvent.BackPressed) }
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        backgroundColor = LocalTWTheme.current.currentColours.backgrounds.primary
    ) {
        // SpaceBetween keeps the message block at the top and the button block at the bottom of
        // the full-height column.
        Column(
            Modifier
                .fillMaxSize()
                .padding(
                    LocalTWValues.current.literals.spacingLarge,
                    LocalTWValues.current.literals.spacingSmall
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            //Top Column
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // uiState.errorIcon is passed to painterResource as a drawable id, so it must hold
                // a valid drawable resource whenever this screen composes.
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(id = uiState.errorIcon),
                    contentDescription = uiState.errorTitle,
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
                TWText(
                    text = uiState.errorTitle,
                    style = subtitleTextStyle
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
                TWText(
                    text = uiState.errorMessage,
                    style = overlineTextStyle
                )
                if (isWatchOfflineError) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
                    // The drawable id passed here also controls clickability and colour inside
                    // getOfflineReasonOption. The cloud and battery icons leave both offline rows
                    // inert.
                    getOfflineReasonOption(
                        LocalLanguageService.current.getFormattedString(R.string.PAIRING_UNSUCCESSFUL_WATCH_OFFLINE_POINT_1),
                        onEvent, R.drawable.ic_connection_cloud
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingXSmall))
                    getOfflineReasonOption(
                        LocalLanguageService.current.getFormattedString(R.string.PAIRING_UNSUCCESSFUL_WATCH_OFFLINE_POINT_2),
                        onEvent, R.drawable.ic_battery_2_3
                    )
                }
                if (isReportAProblem) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))
                    // This is the only call that passes ic_espresso_signal_off, so it produces the
                    // only row that can send ReportProblem.
                    getOfflineReasonOption(
                        LocalLanguageService.current.getFormattedString(R.string.PAIRING_UNSUCCESSFUL_WATCH_NOT_FOUND_DESCRIPTION),
                        onEvent, R.drawable.ic_espresso_signal_off
                    )
                }
                // The second message paragraph is optional, and an empty string hides both it and
                // its spacer.
                if (uiState.errorMessageSecondPart.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))
                    TWText(
                        text = uiState.errorMessageSecondPart,
                        style = overlineTextStyle
                    )
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // The click passes the current Context along with the three argument values, so
                // the handler can act without reading the Bundle.
                TWPrimaryButton(
                    text = uiState.primaryButtonText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    onClick = {
                        onEvent(
                            PairingUnSuccessfulEvent.OnPrimaryButtonClicked(
                                context,
                                errorType,
                                enterFrom,
                                maxICCIDIMEIRetries
                            )
                        )
                    }
                )
                // The secondary action appears only when the state supplies a non-empty label.
                if (uiState.secondaryButtonText.isNotEmpty()) {
                    TWTextButton(
                        text = uiState.secondaryButtonText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { onEvent(PairingUnSuccessfulEvent.OnSecondaryButtonClicked(errorType)) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one icon-and-text reason row and uses the drawable id as a mode switch. When the id equals
 * ic_espresso_signal_off, the row becomes clickable and both the icon tint and the text colour use
 * the error colour. With any other id the row ignores taps and uses the primary icon colour.
 */
@Composable
fun getOfflineReasonOption(
    text: String,
    onEvent: (PairingUnSuccessfulEvent) -> Unit,
    watchOffline: Int
) {
    val checkIsClickable = (watchOffline == R.drawable.ic_espresso_signal_off)
    TWTextWithHorizontalImage(
        modifier = Modifier
            .padding(start = 2.dp)
            .clickable(enabled = checkIsClickable) {
                // This runs only while clickable is enabled, so ReportProblem can come only from
                // the signal-off row.
                onEvent(
                    PairingUnSuccessfulEvent.ReportProblem
                )
            },
        leftImage = {
            Icon(
                painter = painterResource(id = watchOffline),
                contentDescription = null,
                tint = if (watchOffline == R.drawable.ic_espresso_signal_off) LocalTWTheme.current.currentColours.icons.error
                else LocalTWTheme.current.currentColours.icons.primary
            )
        },
        text = {
            Text(
                text = text,
                style = overlineTextStyle.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp
                ),
                color = if (watchOffline == R.drawable.ic_espresso_signal_off) LocalTWTheme.current.currentColours.icons.error
                else LocalTWTheme.current.currentColours.icons.primary
            )
        }
    )
}
