/*
 * Draws a scrollable consent screen inside a themed scaffold: a header image, a localized title,
 * subtitle and description, and a continue button, with a back arrow in the top bar. Both the
 * arrow and the button send their clicks to DataConsentViewModel.handleEvent as events. Each event
 * carries the NavHostController and the current Activity, so the view model decides where to
 * navigate and what to do with the activity. The screen keeps no state of its own. Whether a
 * spinner covers the content depends only on DataChoiceState.isLoading, which the caller passes
 * in.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.compose.ui.unit.dp
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.connectinterface.models.advertising.DataChoiceState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun DataConsentScreen(
    navHostController: NavHostController,
    state: DataChoiceState,
    viewModel: DataConsentViewModel
) {
    // The cast throws a ClassCastException when the composition's context is not an Activity
    // instance. The screen must therefore be composed with an Activity as its LocalContext. The
    // Activity is captured once here and reused by both click handlers below.
    val context = LocalContext.current as Activity

    // The top bar's container colour and the column background both use background.primary, so the
    // bar and the body show as one continuous surface.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                        viewModel.handleEvent(
                            DataConsentEvent.OnBackClicked(
                                navHostController = navHostController,
                                context = context
                            )
                        )
                    }) {
                        // The arrow's tint comes from the theme on every recomposition, so a theme
                        // change updates it without extra handling.
                        Icon(
                            painter = painterResource(R.drawable.icon_arrow_back),
                            contentDescription = null,
                            tint = LocalTWTheme.current.currentColours.texts.primary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalTWTheme.current.currentColours.background.primary
                )
            )
        },
        content = {
            val languageService = LocalLanguageService.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(LocalTWTheme.current.currentColours.background.primary)
                    .padding(LocalTWValues.current.paddings.screenEdge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The column lays its children out from the Start edge, and this per-child align
                // modifier overrides that to centre only the header image.
                Image(
                    painter = painterResource(R.drawable.img_consent_flow_header_image),
                    contentDescription = languageService.getFormattedString(R.string.consent_dialog_illustration_alt),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                // This gap takes a plain number from currentDimensions() and converts it with .dp.
                // The other gaps use LocalTWValues paddings, which are used directly as heights.
                Spacer(modifier = Modifier.height(currentDimensions().spacing24.dp))
                Text(
                    text = languageService.getFormattedString(R.string.consent_dialog_title),
                    style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                )
                // The same itemSpacing value separates the title, subtitle and description, so all
                // three text blocks are evenly spaced.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))

                Text(
                    text = languageService.getFormattedString(R.string.consent_dialog_subtitle),
                    style = getFootnoteTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))

                Text(
                    text = languageService.getFormattedString(R.string.consent_dialog_description),
                    style = getFootnoteTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                )
                // The Spacer is given weight 1f with fill set to true, so that it receives
                // whatever main-axis space the column allots to weighted children.
                Spacer(modifier = Modifier.weight(1f, true))
                // Continue does not change any state here. It hands the navigation controller and
                // the activity to the view model, which sets what happens next, including any
                // change to isLoading.
                TWPrimaryButton(
                    text = languageService.getFormattedString(R.string.general_continue_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        viewModel.handleEvent(
                            DataConsentEvent.OnContinueClicked(
                                navHostController = navHostController,
                                context = context
                            )
                        )
                    },
                )
            }

            // Loading overlay drawn on top of the content
            if (state.isLoading) {
                // The box fills the whole content area and centres the spinner. It is composed
                // after the Column, in the same content slot.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The align modifier repeats the Box's own contentAlignment, so the spinner
                    // stays centred even if the Box's alignment is changed.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalTWTheme.current.currentColours.accent.primary
                    )
                }
            }
        }
    )
}
