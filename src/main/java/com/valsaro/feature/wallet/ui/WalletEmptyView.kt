/*
 * Renders the wallet's empty state as a Compose screen: a scrolling column with an illustration, a
 * title and a description, plus an optional login button below it. The outer column uses
 * SpaceBetween, and the inner scrolling column takes weight 1f, so the button sits under the
 * scrollable content rather than inside it. The isNonTmo flag chooses between a full-width cropped
 * illustration and a fixed-size asset card. The showLoginButton flag chooses between the login
 * button and an ExpiredDropdownHeader placed inside the scroll area. Two dark previews render each
 * illustration branch with the login button hidden.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.ui.cards.AssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.theme.currentDimensions

/**
 * emptyTitle serves as both the visible headline and the accessibility description of the title
 * and of the non-TMO card. onAuthCallback is only wired to the login button, so it is never
 * invoked when showLoginButton is false.
 */
@Composable
fun WalletEmptyView(
    emptyTitle: String,
    emptyDescription: String,
    isNonTmo: Boolean = false,
    showLoginButton: Boolean,
    onAuthCallback: () -> Unit
) {

    // Remembered so the scroll offset survives recomposition of this screen.
    val scrollState = rememberScrollState()
    // Read once here and used only to pick the description's text colour further down.
    val isDarkTheme = isSystemInDarkTheme()
    val languageService = LocalLanguageService.current
    // The background colour comes from LocalTWTheme, while spacing, typography and text colours
    // below come from TMOTheme.
    Column(
        modifier = Modifier.background(
            LocalTWTheme.current.currentColours().screenBackground.backgroundColor,
            shape = RectangleShape
        ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column whatever height the login button leaves, so long content
        // scrolls here instead of pushing the button away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!isNonTmo) {
                TWIllustration(
                    illustration = R.drawable.img_wallet_empty_tmo,
                    modifier = Modifier.fillMaxWidth(),
                    optionalContentScale = ContentScale.Crop
                )

            } else {
                // Wraps the card in a focusable node whose content description is the title, and
                // gives it horizontal padding and full height; the card inside is centred.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacingScheme.xlSpacingS,
                        )
                        .semantics(mergeDescendants = false) {
                            contentDescription = emptyTitle
                        }
                        .focusable()
                        .fillMaxHeight()
                ) {
                    // The card's size comes from currentDimensions size250 by size70, read as dp,
                    // and it shows a local drawable described as an SVG asset.
                    AssetCard(
                        assetModel = AssetModel(
                            asset = Asset(
                                assetData = AssetData(
                                    accessibilityValue = emptyTitle,
                                    localResource = R.drawable.img_wallet_empty_nontmo,
                                ), type = "SVG"
                            ),
                        ),
                        modifier = Modifier
                            .width(currentDimensions().size250.dp)
                            .height(currentDimensions().size70.dp)
                            .align(Alignment.Center)
                            .focusable()
                    )
                }

            }
            // Padding is set only on start, top and end, so the gap below the title comes from the
            // description's vertical padding.
            TWTextView(
                textModel = Text(value = emptyTitle),
                textStyle = TMOTheme.typography.headline,
                textColor = TMOTheme.colors.text.primary,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacingScheme.xlSpacingS,
                        top = TMOTheme.spacingScheme.xlSpacingS,
                        end = TMOTheme.spacingScheme.xlSpacingS,
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = emptyTitle
                    }
                    .focusable()
            )
            // In dark theme the description uses the tertiary text colour; in light theme it
            // matches the title's primary colour.
            TWTextView(
                textModel = Text(value = emptyDescription),
                textStyle = TMOTheme.typography.body,
                textColor = if (isDarkTheme) TMOTheme.colors.text.tertiary else TMOTheme.colors.text.primary,
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacingScheme.xlSpacingS,
                        vertical = TMOTheme.spacingScheme.llSpacingS
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = emptyDescription
                    }
                    .focusable()
            )
            // When the login button is hidden, this header takes its place inside the scroll area.
            // It gets the localized activate string, true, and an empty lambda.
            if (!showLoginButton) {
                ExpiredDropdownHeader(
                    languageService.getFormattedString(R.string.activate),
                    true,
                    {}
                )
            }
        }
        // Placed outside the weighted scrolling column, so the button keeps its place below the
        // content instead of scrolling with it.
        if (showLoginButton) {
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.login_to_tmobile_id),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.dimen20,
                        vertical = TMOTheme.spacingScheme.dimen20,
                    ),
                onClick = onAuthCallback,
            )
        }
    }
}


/**
 * Preview of the non-TMO branch, which shows the asset card with the login button hidden, so the
 * ExpiredDropdownHeader appears.
 */
@DarkPreview
@Composable
fun WalletEmptyViewPreviewNonTMO() {
    WalletEmptyView(
        emptyTitle = "You don't have any saved deals",
        emptyDescription = "Check out this week's offers.",
        onAuthCallback = {},
        isNonTmo = true,
        showLoginButton = false
    )
}

/**
 * Preview of the TMO branch, which shows the full-width cropped illustration, again without the
 * login button.
 */
@DarkPreview
@Composable
fun WalletEmptyViewPreviewTMO() {
    WalletEmptyView(
        emptyTitle = "You don't have any saved deals",
        emptyDescription = "Check out this week's offers.",
        onAuthCallback = {},
        isNonTmo = false,
        showLoginButton = false
    )
}
