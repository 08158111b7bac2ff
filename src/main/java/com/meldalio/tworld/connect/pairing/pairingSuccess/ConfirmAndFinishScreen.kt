/*
 * Compose screen shown once a smartwatch has paired, asking the user to confirm the pairing or
 * choose a different watch. It keeps no state of its own. Every outcome is sent as a
 * PairingSuccessEvent through the onEvent callback: a load signal once on entry, plus one event
 * for each button. The layout is a full-height column that places the success message at the top
 * and the two action buttons at the bottom.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Navigation and any follow-up work belong to the caller, which reacts to the events passed to
 * onEvent.
 */
@Composable
fun ConfirmAndFinishScreen(onEvent: (PairingSuccessEvent) -> Unit) {

    // Registering an empty handler consumes the system back press instead of letting it pop the
    // screen, so the two buttons below are the only ways to leave.
    BackHandler {
        // The device back button is disabled on the confirmation screen.
    }
    // Keying on Unit makes the block run once when the screen enters composition, not on each
    // recomposition. It runs again only if the composable leaves and re-enters composition.
    LaunchedEffect(key1 = Unit, block = {
        onEvent(PairingSuccessEvent.OnLoadConfirmFinishScreen)
    })
    TWScaffold(modifier = Modifier.fillMaxSize(), topBar = {
        ComposableSingletonsConfirmAndFinishScreen.confirmAndFinishAppBarContent()
    }, backgroundColor = LocalTWTheme.current.currentColours.backgroundColours.screenBackground) {
        // SpaceBetween inside a full-height column pins the message group to the top edge and the
        // button group to the bottom, with the free space between them.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    horizontal = LocalTWValues.current.literals.screenHorizontalPadding,
                    vertical = LocalTWValues.current.literals.screenVerticalPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
                // The content description reuses the smartwatch_confirmed string, so screen
                // readers announce the same wording as the heading below.
                Image(
                    painter = painterResource(id = R.drawable.ic_2023_challenge),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.smartwatch_confirmed),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(LocalTWValues.current.literals.imageWidth, LocalTWValues.current.literals.imageHeight)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.smartwatch_confirmed),
                    style = subtitleTextStyle
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.smartwatch_connection_success),
                    style = overlineTextStyle
                )
            }
            Column(verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
                // The button is always enabled, so confirming never depends on other state on this
                // screen. Its label also reuses the smartwatch_confirmed string.
                TWPrimaryButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    text = LocalLanguageService.current.getFormattedString(R.string.smartwatch_confirmed),
                    onClick = { onEvent(PairingSuccessEvent.OnConfirmClicked) }, enabled = true
                )
                // The label comes from the smartwatch_select_different_smartwatch string, and
                // tapping it sends OnSeeADifferentScreen. With back blocked, this button and
                // confirm are the only exits.
                TWTextButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalLanguageService.current.getFormattedString(R.string.smartwatch_select_different_smartwatch),
                    onClick = { onEvent(PairingSuccessEvent.OnSeeADifferentScreen) }
                )
            }
        }

    }

}
