/*
 * Shows an onboarding screen that explains notification permission and offers a single continue
 * button, with the permission request itself driven by a remembered flag rather than by the click.
 * A click sends OnNextButtonClick and sets the flag. On the next composition, the conditional
 * block sends onPopupAppears and composes RequestNotificationPermissions. Its Boolean result
 * clears the flag and is forwarded as onPermissionAllow or onPermissionDisallow, both carrying the
 * hosting Activity. All text comes from LocalLanguageService, and every visible element has a test
 * tag.
 */
package com.meldalio.tworld.onboarding.notificationpermission

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.onboardinginterface.utils.RequestNotificationPermissions
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun NotificationPermissionScreen(
    onEvent: (NotificationScreenEvent) -> Unit,
){
    // The result events need the Activity, so the screen must be hosted in a context that is an
    // Activity itself; the cast throws otherwise.
    val ctx = LocalContext.current as Activity
    // Kept with remember, not rememberSaveable, so the flag survives recomposition but starts
    // false again after the composition is recreated, such as on a configuration change.
    val onPermissionRequestStatus = remember { mutableStateOf(false) }
    // This runs during composition, not in a click handler: once the flag turns true, the popup
    // event is sent once and the permission is requested. The result clears the flag again.
    if (onPermissionRequestStatus.value) {
        // Keyed on Unit, this runs once each time the if-branch enters composition: flag false
        // then true gives one popup event per entry, not one per recomposition.
        LaunchedEffect(Unit) {
            onEvent(NotificationScreenEvent.onPopupAppears)
        }
        // The lambda receives the Boolean grant result; the two branches below together cover both
        // values.
        RequestNotificationPermissions {
            // Cleared first, so the next recomposition drops this block and a later click can
            // compose a fresh request.
            onPermissionRequestStatus.value = false
            val onPermissionStatus = it
            if (onPermissionStatus) {
                onEvent(NotificationScreenEvent.onPermissionAllow(ctx))
            } else if (!onPermissionStatus) {
                onEvent(NotificationScreenEvent.onPermissionDisallow(ctx))
            }

        }

    }
    TWSurface(
        Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(LocalTWTheme.current.currentColours.surface.primary)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.surface.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight takes all height left over after the button, so only the image and text
            // scroll and the button stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                // Cropped to the full width, with a null contentDescription so accessibility
                // services skip it as decorative.
                Image(
                    painter = painterResource(id = R.drawable.authenticate_screen_image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "welcome_screen_image"),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.large,
                            vertical = LocalTWValues.current.paddings.medium
                        )
                ) {
                    // The text goes through LocalLanguageService.getFormattedString instead of
                    // stringResource, so it follows that service's language.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.txt_T003_presetup_screen_01_allow_notification_only
                        ),
                        modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "notifications_permission_label_title"),
                        style = getSubtitleTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.text.primary,
                            fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionHeadingTextSize,
                            textAlign = TextAlign.Start
                        )
                    )
                    // This uses the title style for the body text, with its size and line height
                    // taken from the permission-screen values.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.txt_presetup_title_description
                        ),
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = LocalTWValues.current.paddings.medium).semanticModifier(testTag = "notifications_permission_label_body"),
                        style = getTitleTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.text.primary,
                            fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescTextSize,
                            lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionDescLineHeight,
                            textAlign = TextAlign.Start
                        )
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.paddings.medium),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        // The medium padding value is reused as both width and height, giving a
                        // square icon; Color.Unspecified keeps the drawable's own colours.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_services_consent_info),
                            contentDescription = null,
                            modifier = Modifier
                                    .width(LocalTWValues.current.paddings.medium)
                                    .height(LocalTWValues.current.paddings.medium).semanticModifier(testTag = "notifications_permission_icon_info"),
                            tint = Color.Unspecified
                        )
                        // The start padding separates this note from the icon, and its colour
                        // comes from the theme's secondary text colour.
                        TWText(
                            text = LocalLanguageService.current.getFormattedString(
                                R.string.txt_modify_later_via_profile_section
                            ),
                            modifier = Modifier.padding(start = LocalTWValues.current.paddings.small).semanticModifier(testTag = "notifications_permission_info_label"),
                            style = getOverlineTextStyle().copy(
                                color = LocalTWTheme.current.currentColours.text.secondary,
                                fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescFontSize,
                                lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionNotesLineHeight,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
            }
            // Placed outside the scrolling column, after the weighted one, so it is laid out below
            // it.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.btn_continue
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalTWValues.current.paddings.medium,
                        vertical = LocalTWValues.current.paddings.medium,
                    ),
                onClick = remember(onEvent,onPermissionRequestStatus){ {
                    // Sent during the click itself, so listeners get it before onPopupAppears,
                    // which only follows on a later composition.
                    onEvent(
                        NotificationScreenEvent.OnNextButtonClick
                    )
                    // If a request is still pending, this false and the true below are written
                    // before the next recomposition, which reads only true. The block stays
                    // composed, so no second popup event or request starts.
                    if(onPermissionRequestStatus.value){
                        onPermissionRequestStatus.value = false
                    }
                    // This is what triggers the conditional block above; nothing else in the click
                    // handler starts the permission request.
                    onPermissionRequestStatus.value = true
                }
                },
                testTag = "notifications_permission_next_button"
            )
        }
    }
    // Back navigation is swallowed on this screen
    BackHandler(
        onBack = {}
    )
}
