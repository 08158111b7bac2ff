/*
 * Shows a full-screen error built from an ApplicationGlobalError: a transparent top app bar with a
 * back arrow, and a centred column with a warning icon, the message as title, the description as
 * body, and one button per CTA in list order. Every user action goes out through the single
 * onCtaAction callback as a route string. The back arrow and the system back gesture both send
 * NavigationCtaAction.BACK.route. The preview feeds in a sample error with one CTA of each button
 * type and supplies a theme.
 */
package com.valsaro.core.errorhandling.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.model.NavigationCtaAction

/**
 * Draws no state of its own, so whatever onCtaAction does with a route decides all navigation or
 * retry behaviour.
 */
@Composable
fun ErrorScreen(
    applicationGlobalError: ApplicationGlobalError,
    onCtaAction: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the app bar's navigation icon and the system back handler
    val goBackAction: () -> Unit = remember(onCtaAction) { { onCtaAction(NavigationCtaAction.BACK.route) } }
    // The Box always fills the screen; the caller's modifier is applied to the inner Column
    // instead.
    Box(modifier = Modifier.fillMaxSize()) {
        // The title is empty and the container is transparent, so only the back arrow shows.
        // Because it is the first child of the Box, the Column composed after it is drawn on top
        // of it.
        TopAppBar(
            title = { },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                titleContentColor = LocalTWTheme.current.currentColours().text.primary ,
            ),
            navigationIcon = {
                IconButton(onClick = goBackAction) {
                    // The arrow has a null content description, so it is not announced on its own.
                    iconPainter(TMOIcon.ARROW_LEFT).let { icon ->
                        Icon(painter = icon, contentDescription = null)
                    }
                }
            }
        )

        // Arrangement.Center centres the whole stack of spacers, icon, texts and buttons
        // vertically within the padded screen.
        Column(
            modifier = modifier
                .padding(LocalTWValues.current.paddings.screen)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer is part of the centred group, so it pushes the visible content down by
            // half its height. For example, a 32dp topSpacing moves the icon down 16dp.
            Spacer(Modifier.height(TMOTheme.spacingScheme.topSpacing))
            Icon(
                painter = iconPainter(TMOIcon.WARNING_FILLED),
                contentDescription = "Error",
                modifier = Modifier
                    .size(40.dp)
                    .align(alignment = Alignment.CenterHorizontally)
                    .testTag("errorIcon")
            )
            Spacer(Modifier.height(TMOTheme.spacingScheme.gap))
            // A null message renders as an empty Text, while the spacers around it still apply.
            Text(
                text = applicationGlobalError.message.orEmpty(),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .testTag("errorTitle"),
                textAlign = TextAlign.Center,
                style = TMOTheme.typeScheme.title
            )
            Spacer(Modifier.height(TMOTheme.spacingScheme.gap))
            Text(
                text = applicationGlobalError.description,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .testTag("errorBody"),
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Center
            )
            // A larger gap separates the texts from the buttons than the gaps used between the
            // other elements.
            Spacer(Modifier.height(TMOTheme.spacingScheme.large))
            // Buttons appear in the order of the cta list, and an empty list renders no buttons.
            // Each button's click sends its own ctaAction string.
            applicationGlobalError.cta.forEach {
                // The when covers each ErrorCtaButtonType branch shown here.
                when (it.buttonType) {
                    // Only the primary button gets the errorButton test tag. If several primary
                    // CTAs are present, they share that same tag.
                    ErrorCtaButtonType.PRIMARY -> TMOPrimaryButton(
                        text = it.ctaTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.CenterHorizontally)
                            .testTag("errorButton"),
                        onClick = {
                            onCtaAction(it.ctaAction)
                        }
                    )
                    // The secondary button is full width like the primary one, but it has no test
                    // tag.
                    ErrorCtaButtonType.SECONDARY -> TMOSecondaryButton(
                        text = it.ctaTitle,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onCtaAction(it.ctaAction)
                        }
                    )
                    // The tertiary button keeps its own width and is centred by the Column's
                    // horizontal alignment.
                    ErrorCtaButtonType.TERTIARY -> TMOTertiaryButtonWithChevron(
                        text = it.ctaTitle,
                        onClick = {
                            onCtaAction(it.ctaAction)
                        }
                    )
                }
                // A gap follows every button, including the last one.
                Spacer(Modifier.height(TMOTheme.spacingScheme.gap))
            }
        }
    }
    // Intercepts the system back gesture and sends the same BACK route as the arrow, so back never
    // bypasses onCtaAction.
    BackHandler(onBack = goBackAction)
}

/**
 * A design-time preview of the screen, with a callback that does nothing.
 */
@Preview
@Composable
fun FullScreenErrorStatePreview() {
    // The ctaAction values go nowhere, because the preview passes an empty onCtaAction.
    val error = ApplicationGlobalError(
        errorCode = "PREVIEW",
        type = GlobalErrorType.FULL,
        message = "This is an error",
        description = "This is an error description describing an error.",
        cta = listOf(
            ErrorCta(
                ctaTitle = "Do it",
                ctaAction = "",
                buttonType = ErrorCtaButtonType.PRIMARY,
            ),
            ErrorCta(
                ctaTitle = "Maybe not",
                ctaAction = "",
                buttonType = ErrorCtaButtonType.SECONDARY,
            ),
            ErrorCta(
                ctaTitle = "Read Privacy terms",
                ctaAction = "",
                buttonType = ErrorCtaButtonType.TERTIARY,
            ),
        ),
        icon = null,
        canRetry = false,
        isInitCall = true,
    )
    // ErrorScreen reads LocalTWTheme.current for the app bar's text colour, so the preview has to
    // provide a theme instance.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        ErrorScreen(applicationGlobalError = error, onCtaAction = {})
    }
}
