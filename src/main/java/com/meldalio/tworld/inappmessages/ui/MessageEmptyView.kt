/*
 * Shows an empty-state screen: an illustration, a headline title and a body description, centred
 * in a scrollable area, with an optional login button below it. The outer column gives the content
 * column all height the button leaves over, so the button stays at the bottom while the content
 * scrolls if it overflows. The title string also serves as the accessibility description of the
 * illustration box and the image asset. Each visible element is made focusable so accessibility
 * focus can move through them one by one.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.inappmessages.R
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.themeDimensions

/**
 * The drawable is loaded as a local resource for the image, and onAuthCallback runs only when the
 * login button is shown and tapped.
 */
@Composable
fun MessageEmptyView(
    emptyTitle: String,
    emptyDescription: String,
    showLoginButton: Boolean,
    @DrawableRes drawable: Int,
    fixIllustrationSize: Boolean = false,
    onAuthCallback: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; only the inner content column uses
    // it.
    val scroll = rememberScrollState()
    // Read once per composition and used below to pick the text colours.
    val isDarkTheme = isSystemInDarkTheme()
    val languageService = LocalLanguageService.current
    // Taken from the theme holder and painted behind the whole layout, including the button area.
    val surfaceColour = LocalThemeHolder.current.colours.screenBackground.backgroundColor

    Column(
        modifier = Modifier
            .background(surfaceColour),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) bounds this column to the height left after the button, so Center keeps short
        // content in the middle and verticalScroll takes over when the content is taller.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spans the full width and carries the title as its description, so the illustration
            // is announced with the title text.
            BoxWithConstraints(
                modifier = Modifier
                    .semantics { contentDescription = emptyTitle }
                    .focusable()
                    .fillMaxWidth()
            ) {
                // When fixIllustrationSize is true, the image is held to the theme's maximum logo
                // width and height and centred in the box; otherwise it stretches across the full
                // width.
                val imageModifier = if (fixIllustrationSize) {
                    Modifier
                        .width(themeDimensions.conversationLogoMaxWidth)
                        .height(themeDimensions.conversationLogoMaxHeight)
                        .align(Alignment.Center)
                } else {
                    // The trailing focusable() applies to the result of the whole if-expression,
                    // so both branches are focusable.
                    Modifier.fillMaxWidth()
                }.focusable()

                // The title is also passed as the asset's accessibility value, alongside the
                // drawable resource.
                TWImageView(
                    modifier = imageModifier,
                    assetModel = Asset(
                        assetData = AssetData(
                            accessibilityValue = emptyTitle,
                            localResource = drawable
                        ),
                        "SVG",
                    ),
                )
            }

            TWTextView(
                textModel = Text(value = emptyTitle),
                textStyle = TMOTheme.typography.headline,
                textColor = if (isDarkTheme) {
                    TMOTheme.colors.text.primary
                } else {
                    TMOTheme.colors.text.primary
                },
                modifier = Modifier
                    .padding(
                        start = TMOTheme.dimensions.xlSpacingS,
                        top = themeDimensions.titleTopPadding,
                        end = TMOTheme.dimensions.xlSpacingS,
                    )
                    .semantics { contentDescription = emptyTitle }
                    .focusable(),
            )
            // Body text sits below the title, padded on all sides so it keeps clear of the screen
            // edges and the button.
            TWTextView(
                textModel = Text(value = emptyDescription),
                textStyle = TMOTheme.typography.body,
                textColor = if (isDarkTheme) {
                    // In dark theme the description uses the tertiary text colour; in light theme
                    // it uses primary.
                    TMOTheme.colors.text.tertiary
                } else {
                    TMOTheme.colors.text.primary
                },
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.dimensions.xlSpacingS,
                        vertical = TMOTheme.dimensions.llSpacingS,
                    )
                    .semantics { contentDescription = emptyDescription }
                    .focusable(),
            )
        } // End of arrangment Column
        // When this is false, the outer column holds only the content column, which then fills the
        // full height.
        if (showLoginButton) {
            // Fills the width inside fixed padding, and its label is fetched through the current
            // language service.
            TWPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.dimensions.dimen20,
                        vertical = TMOTheme.dimensions.dimen20,
                    ),
                onClick = { onAuthCallback() },
                text = languageService.getFormattedString(R.string.common_login_now)
            )
        }
    }
}
