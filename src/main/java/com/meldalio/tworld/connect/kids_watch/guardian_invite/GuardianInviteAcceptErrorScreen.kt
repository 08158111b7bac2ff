/*
 * Renders the error screen for accepting a guardian invite. It reads an error type from the
 * optional arguments bundle and sends that type back through onEvent. On first composition it asks
 * the caller, via a GetViews event, to fill the screen. The icon, title, message and button labels
 * all come from the uiState passed in, so they show only what the caller supplies for that type.
 * Both button clicks report the same error type, leaving the handler to decide what each button
 * does in that case.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
fun GuardianInviteAcceptErrorScreen(
    onEvent: (GuardianInviteAcceptErrorEvent) -> Unit,
    arguments: Bundle? = null,
    uiState: GuardianInviteAcceptErrorUiState,
) {
    // Stays an empty string when arguments is null or has no ERROR_TYPE entry. It is rebuilt from
    // the bundle on each recomposition and captured by the event lambdas below.
    var errorType: String = ""
    arguments?.let {
        it.getString("ERROR_TYPE")?.let { type ->
            errorType = type
        }
    }

    // Keyed on a constant, so the GetViews request runs once when the screen enters composition
    // and does not repeat on recomposition. It runs after the bundle parsing above, so it sends
    // the parsed type.
    LaunchedEffect(true) {
        onEvent(GuardianInviteAcceptErrorEvent.GetViews(errorType))
    }

    // The top bar is empty, and the background uses the current theme's primary background colour.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { },
        backgroundColor = LocalTWTheme.current.currentColours().background.primary,
        content = {
            val twValues = LocalTWValues.current
            val literalDimension  = twValues.literals

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = literalDimension.horizontalPadding,
                        vertical = literalDimension.verticalPadding
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Upper group holding the icon, title and message, separated by the theme's item
                // spacing. The outer SpaceBetween places it apart from the button group.
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // contentDescription is null, so accessibility services treat the image as
                    // decorative and rely on the title and message text.
                    Image(
                        modifier = Modifier.align(
                            Alignment.CenterHorizontally
                        ),
                        contentDescription = null,
                        painter = painterResource(id = uiState.errorIcon)
                    )
                    Spacer(modifier = Modifier.height(literalDimension.itemSpacing))
                    TWText(
                        text = uiState.errorTitle,
                        textStyle = subtitleTextStyle
                    )
                    Spacer(modifier = Modifier.height(literalDimension.itemSpacing))
                    TWText(
                        text = uiState.errorMessage,
                        textStyle = overlineTextStyle
                    )
                }

                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Always shown. Its click forwards errorType so the handler can pick the
                    // action for this error.
                    TWPrimaryButton(
                        text = uiState.primaryButtonText,
                        onClick = {
                            onEvent(
                                GuardianInviteAcceptErrorEvent.OnPrimaryButtonClicked(
                                    errorType
                                )
                            )
                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                    )

                    // An empty label hides the secondary button, so a state whose
                    // secondaryButtonText is empty gives a screen with one action.
                    if (uiState.secondaryButtonText.isNotEmpty()) {
                        TWTextButton(
                            text = uiState.secondaryButtonText,
                            onClick = {
                                onEvent(
                                    GuardianInviteAcceptErrorEvent.OnSecondaryButtonClicked(
                                        errorType
                                    )
                                )
                            },
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }
        }
    )
}
