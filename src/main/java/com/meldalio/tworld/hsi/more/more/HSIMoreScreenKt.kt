/*
 * Renders a "more" screen: a scaffold with the landing top bar wraps a column holding a title, a
 * line-number card and a card whose body depends on the screen state. HSIMoreScreenContent checks
 * state.isLoading first, so a loading state shows the shimmer placeholder even when menuItems is
 * empty. An empty list that is not loading shows a try-again button, and any other list is drawn
 * as rows by ConnectMoreScreenListItem. A row tap passes the item's route up, which the content
 * wraps in HSIMoreEvent.OnItemClicked before sending it through onEvent. Visible strings come from
 * LocalLanguageService, and the previews pass literals in their place.
 */
package com.meldalio.tworld.hsi.more.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws one menu row: a name, plus a description for disabled items, and a trailing icon that
 * differs between enabled and disabled items. The same composable also serves as a loading
 * placeholder when isLoading is true.
 */
@Composable
fun ConnectMoreScreenListItem(
    menuItemData: HSIMoreMenu,
    onItemClicked: (String) -> Unit,
    isLoading: Boolean = false
) {
    // The click handler and Button semantics are attached only when the item is enabled and not
    // loading, so disabled rows and placeholder rows ignore taps. Padding is applied after
    // clickable, so the padded area is part of the tap target.
    Row(
        modifier = Modifier.Companion.fillMaxWidth(1.0f)
            .then(if (menuItemData.enable && !isLoading) Modifier.Companion.semanticModifier(
                menuItemData.name, role = Role.Button
            )
                .clickable {
                    // The row reports its route, not its name, and the caller turns that string
                    // into an event.
                    onItemClicked(menuItemData.route)
                }
            else Modifier.Companion)
            .padding(LocalTWValues.current.paddings.medium),
        verticalAlignment = if (menuItemData.enable) Alignment.Companion.CenterVertically else Alignment.Companion.Top
    ) {
        // weight(1f) gives the text column all width left over by the icon, which keeps the icon
        // pinned to the end of the row.
        Column(
            modifier = Modifier.Companion.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // The tertiary colour marks a disabled item. The shimmer modifier covers the text
            // while loading, when the name is an empty string.
            TMText(
                color = if (menuItemData.enable) LocalTWTheme.current.currentColours().text.primary else LocalTWTheme.current.currentColours().text.tertiary,
                style = getBodyTextStyle(),
                text = menuItemData.name,
                modifier = Modifier.Companion
                    .fillMaxWidth(1f)
                    .shimmer(isLoading)
            )
            // desc is shown only for disabled items and is ignored for enabled ones, so it holds
            // the reason the item is unavailable.
            if (!menuItemData.enable) {
                Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.small))
                TMText(
                    color = LocalTWTheme.current.currentColours().text.secondary,
                    style = getSmallTextStyle(),
                    text = menuItemData.desc
                )
            }
        }
        // Enabled rows show a right arrow and disabled rows show an information icon. While
        // loading, the icon is clipped to a circle before the shimmer is applied, so the
        // placeholder is round.
        Icon(
            painterResource(if (menuItemData.enable) R.drawable.icon_arrow_right_24 else R.drawable.icon_information_24),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.small)
                .then(if (isLoading) Modifier.clip(CircleShape) else Modifier)
                .shimmer(isLoading),
            tint = LocalTWTheme.current.currentColours().text.primary
        )
    }
}

/**
 * Adds the top app bar around the content. isTabSelected is used only by HSILandingTopAppBar.
 */
@Composable
fun HSIMoreScreen(
    isTabSelected: (hsiLandingState: String) -> Boolean,
    state: HSIMoreScreenState,
    onEvent: (HSIMoreEvent) -> Unit
) {
    TWScaffold(
        modifier = Modifier.Companion.fillMaxSize(),
        topBar = {
            HSILandingTopAppBar(
                isTabSelected = isTabSelected
            )
        },
        containerColor = LocalTWTheme.current.currentColours().background.primary
    ) {
        HSIMoreScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The two string parameters default to localized lookups that run at composition, and previews
 * pass their own text instead.
 */
@Composable
fun HSIMoreScreenContent(
    state: HSIMoreScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_more_screen_title
    ),
    errorTryAgainButtonText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_more_screen_error_button
    ),
    onEvent: (HSIMoreEvent) -> Unit
) {
    Column(
        modifier = Modifier.Companion
            .fillMaxSize(1f)
            .background(LocalTWTheme.current.currentColours().background.primary)
            .padding(LocalTWValues.current.paddings.large),
        horizontalAlignment = Alignment.Companion.Start
    ) {
        TMText(
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getTitleTextStyle(),
            text = titleText
        )
        Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.large))
        // The line number is shown whatever the loading or list state is.
        InternetLineNumberCard(state.internetLineNumber)
        Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.large))
        TWCard(
            modifier = Modifier.Companion.fillMaxWidth(1f),
            shape = LocalTWValues.current.shapes.card
        ) {
            // The branches are tried in order: loading, then empty list, then the list of items.
            when {
                state.isLoading -> {
                    MoreScreenLoadingShimmer()
                }

                // An empty, non-loading list is treated as a failed load. The box uses
                // errorBoxHeight so the card keeps a fixed size around the button, and a tap sends
                // OnTryAgainClicked.
                state.menuItems.isEmpty() -> {
                    Box(
                        modifier = Modifier.Companion
                            .fillMaxWidth(1f)
                            .height(
                                LocalTWValues.current.literals.errorBoxHeight
                            ),
                        contentAlignment = Alignment.Companion.Center
                    ) {
                        TWTextButton(
                            text = errorTryAgainButtonText,
                            modifier = Modifier.Companion
                                .fillMaxWidth(1f),
                            onClick = {
                                onEvent(HSIMoreEvent.OnTryAgainClicked)
                            }
                        )
                    }
                }

                else -> {
                    Column(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        horizontalAlignment = Alignment.Companion.CenterHorizontally
                    ) {
                        // A divider follows every row except the last. With three items, dividers
                        // appear after index 0 and index 1 but not after index 2.
                        state.menuItems.forEachIndexed { index, menu ->
                            ConnectMoreScreenListItem(
                                menuItemData = menu,
                                onItemClicked = {
                                    onEvent(HSIMoreEvent.OnItemClicked(it))
                                },
                                isLoading = false
                            )
                            if (index != state.menuItems.size - 1) {
                                TWDivider()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a titled card with a localized caption and the line number under it. The test tags on the
 * card and on each text let UI tests find them. With the default empty string, the number line
 * renders with no text.
 */
@Composable
fun InternetLineNumberCard(internetLineNumber: String = "") {
    TWCardWithTitle(
        title = LocalLanguageService.current.getFormattedString(
            R.string.hsi_overview_label_line_number_header
        ),
        modifier = Modifier.Companion.semanticModifier(testTag = "hsi_overview_label_line_number_header")
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxWidth(1f)
                .padding(LocalTWValues.current.paddings.medium),
            horizontalAlignment = Alignment.Companion.Start
        ) {
            TMText(
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getCaptionAltTextStyle(),
                text = LocalLanguageService.current.getFormattedString(
                    key = R.string.hsi_more_screen_in_page_generated_line_title
                ),
                modifier = Modifier.Companion.fillMaxWidth(1f)
                    .semanticModifier(testTag = "hsi_overview_label_line_number_description")
            )
            // lineSpacing separates the caption from the number.
            Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.literals.lineSpacing))
            TMText(
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getHintTextStyle(),
                text = internetLineNumber,
                modifier = Modifier.Companion.fillMaxWidth(1f)
                    .semanticModifier(testTag = "hsi_overview_label_line_number")
            )
        }
    }
}

/**
 * Stands in for the menu while it loads, drawing eight placeholder rows built from an HSIMoreMenu
 * with an empty name and route.
 */
@Composable
fun MoreScreenLoadingShimmer() {
    Column(
        modifier = Modifier.Companion.fillMaxWidth(1f),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // Placeholder rows shown while the menu is loading
        repeat(8) { index ->
            ConnectMoreScreenListItem(
                menuItemData = HSIMoreMenu("", ""),
                onItemClicked = {},
                isLoading = true
            )
            // Index 7 is the last of the eight repeats, so no divider follows the final
            // placeholder. Changing the repeat count also means changing this check.
            if (index != 7) {
                TWDivider()
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun HSIMoreScreenDataPreview() {
    // One item is built with false as its fourth argument, so the preview shows the disabled look:
    // tertiary text, a description and the information icon.
    val menuItems = listOf(
        HSIMoreMenu("Support", ""),
        HSIMoreMenu("Gateway user guide", ""),
        HSIMoreMenu("Gateway information", ""),
        HSIMoreMenu("Gateway placement assistant", ""),
        HSIMoreMenu(
            "Advanced Cellular Metrics",
            "",
            "Unavailable while your gateway is offline",
            false
        ),
        HSIMoreMenu("Add or remove gateways", ""),
        HSIMoreMenu("Change your gateway password", ""),
        HSIMoreMenu("Restart your gateway", "")
    )
    // errorTryAgainButtonText is not passed, so it falls back to the localized default. It is not
    // displayed anyway, because the list is not empty.
    HSIMoreScreenContent(
        state = HSIMoreScreenState(false, menuItems = menuItems),
        titleText = "More settings",
        onEvent = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun HSIMoreScreenEmptyPreview() {
    // Builds the state with false as its only argument and no menu items, the empty case that
    // leads to the try-again button.
    HSIMoreScreenContent(
        state = HSIMoreScreenState(false),
        titleText = "More settings",
        errorTryAgainButtonText = "Try again",
        onEvent = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun HSIMoreScreenLoadingPreview() {
    // Builds the state with true as its first argument, the case the loading shimmer covers.
    HSIMoreScreenContent(
        state = HSIMoreScreenState(true),
        titleText = "More settings",
        errorTryAgainButtonText = "Try again",
        onEvent = {}
    )
}
