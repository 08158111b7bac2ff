/*
 * Renders the wallet screen for the state where only expired deals exist. It is a scrolling column
 * that starts with an illustration and two texts supplied by the caller. Next comes a tappable
 * header naming the expired wallet with its deal count, followed by the expired deal rows unless
 * the state marks them collapsed. Nothing here changes isCollapsed: header taps go to
 * onExpiredDealCardClick, and the list shows or hides only when the caller passes a new uiState. A
 * preview function drives it with a fixed state.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.feature.discoverinterface.ui.cards.AssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.core.model.models.wallet.WalletItem
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.WalletUiState

/**
 * expiredTitle and expiredDescription are shown as given and also reused as the accessibility
 * descriptions of their own text views. onClickDeal is handed unchanged to every deal row.
 */
@Composable
fun WalletExpiredOnlyView(
    uiState: WalletUiState.ExpiredOnly,
    expiredTitle: String,
    expiredDescription: String,
    onExpiredDealCardClick: () -> Unit,
    onClickDeal: (DealsItem) -> Unit,
) {
    // Read once during composition so both the first item block and the header title below can
    // resolve localized strings.
    val languageService = LocalLanguageService.current
    LazyColumn(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours().backgrounds.backgroundColor,
                shape = RectangleShape
            )
    ) {
        // The illustration and texts form one lazy item, so they scroll away with the list rather
        // than staying pinned above it.
        item {
            // One localized string serves as both the container's content description and the
            // illustration asset's accessibility value.
            val animationAccessibility = languageService.getFormattedString(
                com.meldalio.tworld.R.string.atom_location_animation_accessibility
            )
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                Box(modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.sectionSpacing)) {
                    // The container is focusable and carries its own description, so accessibility
                    // focus can land on it as a whole. The illustration inside keeps a fixed size
                    // and is centred with align.
                    BoxWithConstraints(
                        modifier = Modifier
                            .padding(horizontal = TMOTheme.spacingScheme.contentPadding)
                            .semantics { contentDescription = animationAccessibility }
                            .focusable()
                            .fillMaxSize()
                    ) {
                        // The illustration comes from a local drawable resource tagged as SVG, and
                        // its width and height come from the current dimensions rather than from
                        // the container.
                        AssetCard(
                            assetModel = AssetModel(
                                asset = Asset(
                                    assetData = AssetData(
                                        accessibilityValue = animationAccessibility,
                                        localResource = R.drawable.il_no_wallet_items_0,
                                    ),
                                    type = "SVG",
                                )
                            ),
                            modifier = Modifier
                                .width(currentDimensions().illustrationWidth)
                                .height(currentDimensions().illustrationHeight)
                                .align(Alignment.Center)
                                .focusable(),
                        )
                    }
                }
                // The headline colour is set twice, in the copied style and as textColor. Both use
                // the primary text colour, so they agree.
                TWTextView(
                    textModel = Text(
                        value = expiredTitle,
                    ),
                    textStyle = getHeadlineTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary),
                    textColor = LocalTWTheme.current.currentColours().text.primary,
                    modifier = Modifier
                        .padding(
                            horizontal = currentDimensions().textHorizontalPadding,
                            vertical = currentDimensions().textVerticalPadding
                        )
                        .focusable()
                        .semantics { contentDescription = expiredTitle }
                )
                // This view gets no top padding, so it sits directly under the title's bottom
                // padding. The secondary colour keeps it visually below the headline.
                TWTextView(
                    textModel = Text(
                        value = expiredDescription,
                    ),
                    textStyle = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours().text.secondary),
                    textColor = LocalTWTheme.current.currentColours().text.secondary,
                    modifier = Modifier
                        .padding(
                            start = currentDimensions().textHorizontalPadding,
                            end = currentDimensions().textHorizontalPadding,
                            bottom = currentDimensions().textVerticalPadding
                        )
                        .focusable()
                        .semantics { contentDescription = expiredDescription }
                )
            }
        }
        // The localized label is used only when the wallet name is null. An empty name is kept and
        // shows as an empty title.
        val title = uiState.expiredWallet.name
            ?: languageService.getFormattedString(
                com.meldalio.tworld.R.string.atom_wallet_expired_deals_label
            )
        // For example, three deals give "(3)". A null or empty list gives "", which leaves the
        // header as the title followed by a trailing space.
        val count = uiState.expiredWallet.deals.let { deals ->
            if (deals.isNullOrEmpty()) "" else "(${deals.size})"
        }
        // The header is its own item and always renders, whatever the collapse state, so the user
        // can always tap it.
        item {
            ExpiredDropdownHeader(
                title = "$title $count",
                isCollapsed = uiState.isCollapsed,
                onClickHeader = onExpiredDealCardClick
            )
        }
        // When collapsed, no deal items are emitted at all. When expanded, a null deals list still
        // emits nothing.
        if (!uiState.isCollapsed) {
            // Rows are built by index with no stable key. Each row is flagged as expired and
            // shares the same click callback.
            uiState.expiredWallet.deals?.let { deals ->
                items(deals.size) { index ->
                    WalletListItem(
                        deal = deals[index],
                        isExpired = true,
                        onClickDeal = onClickDeal
                    )
                }
            }
        }
    }
}

/**
 * Uses a default WalletItem with isCollapsed set to true, so only the illustration, the two fixed
 * texts and the header render, with no deal rows.
 */
@Composable
fun WalletExpiredOnlyViewPreview() {
    WalletExpiredOnlyView(
        uiState = WalletUiState.ExpiredOnly(
            isLoading = false,
            errorMessage = null,
            expiredWallet = WalletItem(),
            isCollapsed = true,
            enableChatBot = true,
            isChatLoading = false,
            unreadMessageBadgeCount = 0
        ),
        expiredTitle = "You don’t have any saved deals",
        expiredDescription = "Check out this week's deals and get to saving.",
        onExpiredDealCardClick = {},
        onClickDeal = {}
    )
}
