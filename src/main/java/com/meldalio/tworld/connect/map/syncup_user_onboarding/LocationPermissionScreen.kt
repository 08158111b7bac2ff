/*
 * Renders the onboarding screen that asks for location permission and turns user actions into
 * LocationScreenEvent values sent through onEvent. A remembered flag links the Continue button to
 * the system request. The click sends OnNextButtonClick and raises the flag, and the next
 * composition adds RequestLocationPermission. Its callback lowers the flag and reports whether
 * permission was allowed, fine-denied or coarse-denied. The view model is used directly only for a
 * tracking call when the content enters composition.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.onboardinginterface.utils.RequestLocationPermission
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.R.string as TwMobileStrings

/**
 * Every outcome leaves through onEvent, and the only state kept here is the request flag. That
 * flag uses remember rather than rememberSaveable, so it is reset if the screen leaves
 * composition.
 */
@Composable
fun LocationPermissionScreen(
    state: LocationScreenState,
    onEvent: (LocationScreenEvent) -> Unit,
    viewModel: LocationScreenViewModel
) {
    // Decides whether the permission request is composed. It stays false until Continue is
    // clicked, so opening the screen does not show the system dialog by itself.
    val isPermissionRequested = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The cast needs the screen to be hosted in an Activity context; any other Context throws
    // ClassCastException here. Every event that takes an Activity receives this instance.
    val activity = context as Activity
    val values = LocalTWValues.current
    // This block runs during composition. onPopupAppears is sent once each time the flag turns
    // true, and the permission result clears the flag again.
    if (isPermissionRequested.value) {
        // Keyed on Unit, so it fires once each time the block enters composition, not on every
        // recomposition while the flag stays true.
        LaunchedEffect(Unit) {
            onEvent(LocationScreenEvent.onPopupAppears)
        }
        // results.first tells whether permission was granted; when it was not, results.second
        // names which permission was refused.
        RequestLocationPermission { results ->
            isPermissionRequested.value = false
            if (results.first) {
                onEvent(LocationScreenEvent.onPermissionAllow(activity))
            } else if (!results.first) {
                // Only the exact string LOCATION_PRECISE_PERMISSION selects the fine-denied event;
                // any other value falls through to the coarse-denied event.
                if (results.second=="LOCATION_PRECISE_PERMISSION") {
                    onEvent(LocationScreenEvent.onFinePermissionDisallow(activity))
                } else {
                    onEvent(LocationScreenEvent.onCoarsePermissionDisallow(activity))
                }
            }
        }
    }
    TWSurface(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(LocalTWTheme.current.currentColours().surface.background)
    ){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().surface.background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With an empty title and the back icon hidden, the bar shows no controls and only
            // takes up the top bar space.
            TWBackTitleAppBar(
                title = "",
                isBackIconVisible = false
            )

            /**
             * Track Location screen
             */
            LaunchedEffect(Unit) {
                // Keyed on Unit, so recompositions caused by the flag changing do not log the
                // screen again. All five arguments are fixed literals.
                viewModel.trackKidsLocationEvent("Kids Location Access Screen","Screen","Kids Location Access Settings",null,"1")
            }

            // weight(1f) gives this column the space below the app bar, and it holds the
            // illustration, both texts and both buttons in that order.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(values.literals.topSpacerHeight))
                // contentDescription is null, so accessibility services treat the illustration as
                // decorative.
                Image(
                    painter = painterResource(id = de.telekom.tworld.drawables.R.drawable.location_pin_notification_permission_settings),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .wrapContentHeight(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop
                )
                TWText(
                    text = LocalLanguageService.current.getFormattedString(TwMobileStrings.child_location_permission_title),
                    modifier = Modifier.padding(
                            horizontal = LocalTWValues.current.paddings.horizontal,
                            vertical = LocalTWValues.current.paddings.standard
                        ).semanticModifier(
                        tag = "location_permission_label_title"
                    ), style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary, textAlign = TextAlign.Start)
                )

                // Font size and line height come from the permission screen values, not the base
                // style, so changing the title style alone does not resize this text.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(TwMobileStrings.location_permission_body),
                    modifier = Modifier.padding(
                            horizontal = LocalTWValues.current.paddings.horizontal
                        ).semanticModifier(
                        tag = "location_permission_label_body"

                    ),
                    style = getTitleTextStyle()
                        .copy(
                            color = LocalTWTheme.current.currentColours().text.primary,
                            fontSize = LocalTWValues.current.permissionScreenImageAndText.permissionDescTextSize,
                            lineHeight = LocalTWValues.current.permissionScreenImageAndText.permissionDescLineHeight,
                            textAlign = TextAlign.Start
                        )
                )
                // OnNextButtonClick is sent before the flag is raised, so the handler sees the
                // click before the request block is composed.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(
                        TwMobileStrings.continue_btn
                    ), modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.standard,
                            vertical = LocalTWValues.current.paddings.standard
                        ),
                    testTag = "location_permission_primary_button",
                    onClick = {
                        onEvent(LocationScreenEvent.OnNextButtonClick(activity))
                        if (isPermissionRequested.value) {
                            isPermissionRequested.value = false
                        }
                        isPermissionRequested.value = true
                    }
                )




                // Only reports the skip and leaves the flag untouched, so a request already under
                // way still completes and sends its own event.
                TWTextButton(
                    text = LocalLanguageService.current.getFormattedString(TwMobileStrings.child_tracker_skip_for_now_btn_lbl),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    layoutId = "location_permission_skip_button",
                    onClick = {
                        onEvent(LocationScreenEvent.OnSkipButtonClick(activity))
                    }
                )

            }
        }
    }

}
