/*
 * Draws the location permission screen and turns its button and the system permission result into
 * LocationScreenEvent calls to onEvent. On each composition it logs the view model state. If a
 * bundle is given, it also copies the notification-denied flag into that state. A remembered flag
 * links the button to the request: the click sets it, and while it is true
 * RequestLocationPermission is in composition. The result clears the flag and reports allow,
 * fine-disallow or coarse-disallow together with the hosting Activity.
 */
package com.meldalio.tworld.onboarding.locationpermisssion

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.onboarding.R
import com.meldalio.tworld.onboardinginterface.utils.RequestLocationPermission
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun LocationPermissionScreen(
    onEvent: (LocationScreenEvent) -> Unit,
    viewModel: LocationScreenViewModel,
    bundle: Bundle?
) {

    // Runs on every recomposition, so the state is logged each time the screen redraws, not once.
    LoggerUtils.logAuth("unpackArguments", viewModel.currentState.toString())

    // This also runs on every recomposition. getBoolean yields false when the key is absent, so a
    // bundle without the key marks the denial as not intentional.
    if (bundle != null) {
        val extraBoolean = bundle.getBoolean("IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY")
        viewModel.updateState { it.copy(isNotificationPermDeniedIntentionally = extraBoolean) }
    }

    // remember keeps the flag across recompositions but not across a configuration change, where
    // it starts again as false.
    val locationPermissionRequested = remember { mutableStateOf(false) }
    // The screen must sit in an Activity context, since any other context makes this cast throw.
    // The Activity is passed on in the result events.
    val activity = LocalContext.current as Activity
    // The request starts only after the button has set this flag. onPopupAppears is sent once
    // just before the request is made, and the result clears the flag again.
    if (locationPermissionRequested.value) {
        // Keyed on Unit, this runs once each time the branch enters composition. Clearing the flag
        // removes the branch, so the next request fires the effect again.
        LaunchedEffect(Unit) {
            onEvent(LocationScreenEvent.onPopupAppears)
        }
        RequestLocationPermission {
            locationPermissionRequested.value = false
            // The callback's value destructures into the grant result and the name of the
            // permission it refers to.
            val (isGranted, permission) = it
            if (isGranted) {
                onEvent(LocationScreenEvent.onPermissionAllow(activity))
            } else if (!isGranted) {
                // Only this exact name counts as the precise permission. Any other name, including
                // an unexpected one, is reported as a coarse denial.
                if (permission == "LOCATION_PRECISE_PERMISSION") {
                    onEvent(LocationScreenEvent.onFinePermissionDisallow(activity))
                } else {
                    onEvent(LocationScreenEvent.onCoarsePermissionDisallow(activity))
                }
            }
        }
    }
    // safeDrawingPadding keeps the content clear of system bars and cutouts.
    TWSurface(
        modifier = Modifier.fillMaxSize().safeDrawingPadding()
            .background(LocalTWTheme.current.currentColours().background.primary),
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(LocalTWTheme.current.currentColours().background.primary)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally,
        ) {
            // Passes an empty title, so the bar carries no heading text here.
            TWBackTitleAppBar(
                title = "",
                layoutId = "location_permission_button_back",
            )

            // weight(1f) gives this inner column the height left below the app bar inside the
            // outer column.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()).weight(1f, fill = true),
                verticalArrangement = Arrangement.Top, horizontalAlignment = CenterHorizontally
            ) {
                // Crop scales the picture to fill the full width and trims what overflows. The
                // image is decorative, so it has no content description.
                Image(
                    painter = painterResource(R.drawable.welcome_screen_images),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().semanticModifier(
                        testTag = "welcome_screen_image"
                    ),
                    contentScale = ContentScale.Crop
                )
                // The heading uses the subtitle style, recoloured and aligned to the start.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.location_permission_label_title),
                    modifier = Modifier
                        .padding(
                            horizontal = LocalTWValues.current.paddings.textHorizontal,
                            vertical = LocalTWValues.current.paddings.standard
                        )
                        .semanticModifier(testTag = "location_permission_label_title"),
                    style = getSubtitleTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        textAlign = TextAlign.Start
                    )
                )

                // The body uses the title style with the permission screen's own text size and
                // line height.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.location_permission_label_body),
                    modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.textHorizontal)
                        .semanticModifier(testTag = "location_permission_label_body"),
                    style = getTitleTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescTextSize,
                        lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionDescLineHeight,
                        textAlign = TextAlign.Start
                    )
                )

                // The click reports OnNextButtonClick before raising the flag, so onPopupAppears
                // comes after it.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.btn_primary_allow_permission),
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.standard,
                            vertical = LocalTWValues.current.paddings.standard
                        ),
                    testTag = "location_permission_primary_button",
                    onClick = {
                        onEvent(LocationScreenEvent.OnNextButtonClick)
                        // The permission result clears the flag, so a later click requests again
                        if (locationPermissionRequested.value) {
                            // Both writes land before the next recomposition. If the flag is
                            // already true, the composition sees no change, so no second request
                            // starts while one is pending.
                            locationPermissionRequested.value = false
                        }
                        locationPermissionRequested.value = true
                    }
                )
            }
        }
    }
    // Back presses are consumed and ignored on this screen
    BackHandler {

    }
}
