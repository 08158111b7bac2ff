/*
 * Shows a full-screen onboarding step that asks the user to allow push notifications: an
 * illustration, a heading, body text and an info note scroll above a fixed primary button and a
 * skip button. Each user action goes out through onEvent as a PushNotificationPermissionEvent that
 * carries the current Activity, and the screen keeps no state of its own besides one boolean flag
 * and the scroll position. A click on the primary button sends OnNextButtonClick and sets the
 * flag. While the flag is set, RequestNotificationPermissions is composed, and its boolean result
 * clears the flag and sends onPermissionAllow or onPermissionDisallow. The view model's
 * CollectWatchPairingEvents is composed at the bottom with fixed screen names.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.onboardinginterface.utils.RequestNotificationPermissions
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The caller decides what each event leads to, such as navigation or saving the choice; this
 * function only renders the screen and reports the user's actions.
 */
@Composable
fun PushNotificationPermissionScreen(
    onEvent: (PushNotificationPermissionEvent) -> Unit,
    viewModel: PushNotificationScreenViewModel,
) {
    val context = LocalContext.current
    // The host context must be an Activity, because the cast throws ClassCastException for any
    // other Context, and every event below carries this activity.
    val activity = context as Activity
    // Held with remember, not rememberSaveable, so it survives recomposition but is back to false
    // after the activity is recreated, for example after a rotation.
    var requestNotificationPermission by remember {
        mutableStateOf(false)
    }
    // Read once here, but only the spacer uses it; the rest of the screen reads
    // LocalTWValues.current directly.
    val paddings = LocalTWValues.current
    // The popup event is sent once each time the flag is set, not on every recomposition. A click
    // of the primary button sets the flag, and the permission result clears it again.
    if (requestNotificationPermission) {
        // The key is Unit and never changes, so only leaving and re-entering the if block, which
        // happens when the flag goes false and then true again, restarts this effect.
        LaunchedEffect(Unit) {
            onEvent(PushNotificationPermissionEvent.onPopupAppears)
        }
        // Stays in composition only while the flag is true, and the callback's first step clears
        // it so the block leaves composition on the next recomposition.
        RequestNotificationPermissions { granted ->
            requestNotificationPermission = false
            // A granted result sends onPermissionAllow, and any other result sends
            // onPermissionDisallow, both with the same activity.
            if (granted) {
                onEvent(PushNotificationPermissionEvent.onPermissionAllow(activity))
            } else {
                if (!granted) {
                    onEvent(PushNotificationPermissionEvent.onPermissionDisallow(activity))
                }
            }
        }
    }
    // systemBarsPadding keeps all content clear of the status and navigation bars.
    TWSurface(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(
                LocalThemeHolder.current.currentColours().background.primary
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    LocalThemeHolder.current.currentColours().background.primary
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty title and a hidden back icon make the bar reserve top space without showing
            // anything or offering a way back.
            TWBackTitleAppBar(
                title = "",
                isBackIconVisible = false
            )
            // weight(1f) gives this column only the height that remains after the app bar and the
            // two buttons are measured, so the buttons stay pinned at the bottom and only the
            // content in between scrolls.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                // Pushes the illustration down from the app bar by the theme's spacer height.
                Spacer(modifier = Modifier.height(paddings.literals.spacerHeight))

                // A null contentDescription keeps accessibility services from announcing the
                // purely decorative illustration.
                Image(
                    painterResource(R.drawable.img_ill_notifications_permission),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .wrapContentHeight(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop
                )

                // Large horizontal padding sets the text block in further than the primary button,
                // which uses the default padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.large,
                            vertical = LocalTWValues.current.paddings.default
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Text comes from the language service instead of directly from resources, and
                    // each text element gets a test tag so UI tests can find it.
                    val title = LocalLanguageService.current.getFormattedString(R.string.res_allow_notifications_heading)
                    TWText(
                        modifier = Modifier
                            .wrapContentWidth()
                            .semanticModifier(
                                testTag = "notifications_permission_label_title"
                            ),
                        text = title,
                        style = getTitleTextStyle().copy(
                            color = LocalThemeHolder.current.currentColours().text.primary,
                            fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionHeadingTextSize,
                            textAlign = TextAlign.Start
                        ),
                    )

                    // The body text fills the full width so that long translations wrap within the
                    // padding instead of widening the layout.
                    val body = LocalLanguageService.current.getFormattedString(R.string.res_allow_notifications_sub)
                    TWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.paddings.default)
                            .semanticModifier(
                                testTag = "notifications_permission_label_body"
                            ),
                        text = body,
                        style = getBodyTextStyle().copy(
                            color = LocalThemeHolder.current.currentColours().text.primary,
                            fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescTextSize,
                            textAlign = TextAlign.Start,
                            lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionDescLineHeight
                        )
                    )
                    // The info icon and its caption are centred vertically against each other on
                    // one line.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.paddings.default),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both sides use paddings.default, so the icon is a square the size of the
                        // default padding, and Color.Unspecified keeps the drawable's own colours
                        // instead of tinting it.
                        Icon(
                            painter = painterResource(R.drawable.img_com_cir_infobar_info),
                            contentDescription = null,
                            modifier = Modifier
                                .height(LocalTWValues.current.paddings.default)
                                .width(LocalTWValues.current.paddings.default)
                                .semanticModifier(
                                    testTag = "notifications_permission_icon_info"
                                ),
                            tint = Color.Unspecified
                        )
                        val infoText = LocalLanguageService.current.getFormattedString(R.string.res_notification_info)
                        // The small start padding separates the caption from the icon, and the
                        // secondary text colour sets the note apart from the body text.
                        TWText(
                            modifier = Modifier
                                .padding(start = LocalTWValues.current.paddings.small)
                                .semanticModifier(
                                    testTag = "notifications_permission_info_label"
                                ),
                            text = infoText,
                            style = getCaptionTextStyle().copy(
                                color = LocalThemeHolder.current.currentColours().text.secondary,
                                fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescFontSize,
                                textAlign = TextAlign.Start,
                                lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionNotesLineHeight
                            ),
                        )
                    }
                }
            }
            // The primary button sits outside the scrolling column, so it stays visible however
            // long the translated text gets.
            val checkButtonText = LocalLanguageService.current.getFormattedString(R.string.res_turn_on_notifications)
            TWPrimaryButton(
                text = checkButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalTWValues.current.paddings.default,
                        vertical = LocalTWValues.current.literals.verticalSpacing
                    ),
                testTag = "notifications_permission_primary_button",
                onClick = {
                    onEvent(PushNotificationPermissionEvent.OnNextButtonClick(activity))
                    // The permission result clears the flag, so a later click requests again
                    if(requestNotificationPermission){
                        requestNotificationPermission = false
                    }
                    requestNotificationPermission = true
                }
            )

            // Skipping sends only OnSkipButtonClick and leaves the flag unchanged, so skipping
            // never starts a permission request.
            val skipButtonText = LocalLanguageService.current.getFormattedString(R.string.res_skip)
            TWTextButton(
                text = skipButtonText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(
                        testTag = "notifications_permission_skip_button"
                    ),
                onClick = {
                    onEvent(PushNotificationPermissionEvent.OnSkipButtonClick(activity))
                }
            )
            // It is composed inside this Column with constant analytics names and version, so it
            // enters and leaves composition together with the screen.
            viewModel.CollectWatchPairingEvents(
                screenAnalyticsName = "Kids Push Notification Screen",
                screenNameGA = "Screen",
                taxonomyScreenName = "Kids Push Notification Settings",
                version = "1"
            )
        }
    }
}
