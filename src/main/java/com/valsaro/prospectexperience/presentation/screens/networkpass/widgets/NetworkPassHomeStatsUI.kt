/*
 * Draws the network pass stats card on the home screen from a `NetworkPassWidgetState`, and
 * reports user actions back only through the `onEvent` callback. `NetworkPassStatsWidgetUI` is the
 * entry point. It places the info bottom sheet, a heading and a card. Inside the card it chooses
 * between the coverage comparison rings or a shimmer placeholder, then the usage scorecard or an
 * error block, and ends with the scorecard link. No state is held here. The sheet opens and closes
 * only through `state` fields, so clicks only emit events and the change shows up once `state`
 * changes.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.ui.components.Shimmer
import com.valsaro.core.ui.components.TMTShimmerType
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheet
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent
import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassComparison
import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassScoreCardWidget

/**
 * Lays out the whole widget from `state`. It reads `state` on every recomposition and changes
 * nothing itself. The sheet content, the header text and which card sections appear all follow
 * from `state`. The link click and the sheet dismissal become `NetworkPassWidgetEvent` values
 * passed to `onEvent`.
 */
@Composable
fun NetworkPassStatsWidgetUI(
    state: NetworkPassWidgetState,
    onEvent: (NetworkPassWidgetEvent) -> Unit,
) {
    // Spacing and string lookups are read once from composition locals and shared by the whole
    // body, including the click lambda below.
    val values = LocalTWValues.current
    val literals = LocalLanguageService.current

    // The sheet is always composed, but its visibility comes only from
    // `state.openInfoBottomSheet`. Its title and content also come from `state`, so whatever the
    // link click sends must end up in `state` before the sheet shows it.
    NetworkPassInfoBottomSheet(
        title = state.bottomSheetTitle,
        titleLayoutID = state.bottomSheetTitleLayoutId,
        closeIconLayoutId = state.bottomSheetCloseIconLayoutId,
        isOpen = state.openInfoBottomSheet,
        sheetContent = state.sheetContent,
        onDismissRequest = {
            onEvent(NetworkPassWidgetEvent.OpenInfoBottomSheetClosed)
        }
    )

    // widget header
    val header = if (state.data?.usage != null) {
        // The "running low" heading is chosen whenever a usage object exists at all, whatever its
        // numbers. A null `data` or null `usage` falls back to the "active" heading.
        literals.getFormattedString(R.string.home_network_pass_stats_running_low_header_text)
    } else {
        literals.getFormattedString(R.string.home_network_pass_stats_active_header_text)
    }

    // The fixed layout id becomes the heading's test tag.
    headerWidget(
        header = header,
        layoutId = "network_pass_home_stats_widget_header",
    )

    // main content
    TWCard(
        modifier = Modifier
            .padding(
                top = values.paddings.medium,
                bottom = values.paddings.large
            )
            .fillMaxHeight(),
        borderWidth = values.cards.borderWidth,
    ) {

        // One column holds every card section, so the comparison, the scorecard or error block,
        // and the link stack top to bottom in that order.
        Column(
            modifier = Modifier
                .padding(values.paddings.large)
        ) {
            // The comparison area, and its loading placeholder, appear only when this flag is set.
            // Otherwise the card starts straight with the scorecard.
            if (state.networkComparisonAtHomeVisible) {

                // See all coverage UI
                if (state.summaryLoading.not()) {
                    // Both availability values must be present for the rings to show. If either
                    // one is null after loading ends, the comparison area renders nothing and
                    // takes no space.
                    if (state.summaryData?.networkScorecard?.benchmark?.availability?.tmo != null &&
                        state.summaryData?.networkScorecard?.benchmark?.availability?.primary != null
                    ) {
                        // The rings, teaser text and link are grouped so they appear or vanish
                        // together.
                        Column {
                            ComparisonUI(state)
                            Spacer(modifier = Modifier.size(values.paddings.xLarge))
                            TWText(
                                text = LocalLanguageService.current.getFormattedString(
                                    R.string.home_network_pass_stats_network_comparison_percentage_teaser_text1
                                ),
                                modifier = Modifier.semanticModifier(
                                    testTag = "network_pass_home_stats_widget_coverage_text1"
                                ),
                                style = getSmallTextStyle().copy(
                                    color = LocalTWTheme.current.currentColours.text.secondary
                                )
                            )
                            // A small gap separates the teaser sentence from its link.
                            Spacer(modifier = Modifier.size(values.paddings.small))
                            // The link does not open the sheet directly. It sends
                            // `UpdateBottomSheetContent` with a resolved title and a composable
                            // lambda for the body, and the sheet is drawn from `state` at the top
                            // of this function.
                            TWLink(
                                text = LocalLanguageService.current.getFormattedString(
                                    R.string.home_network_pass_stats_network_comparison_percentage_teaser_text2
                                ),
                                modifier = Modifier.semanticModifier(
                                    testTag = "network_pass_home_stats_widget_coverage_text2_cta"
                                ),
                                colorScheme = TMOLinkColorScheme.MONOCHROME,
                                size = TMOLinkSize.SMALL,
                                onClick = {
                                    onEvent(
                                        NetworkPassWidgetEvent.UpdateBottomSheetContent(
                                            literals.getFormattedString(
                                                R.string.network_pass_info_bottom_sheet_title
                                            ),
                                            sheetContent = {
                                            NetworkPassInfoBottomSheetContent(
                                                literals.getFormattedString(
                                                    R.string.network_pass_info_bottom_sheet_description
                                                ),
                                                "network_pass_home_stats_widget_bottom_sheet_subtitle"
                                            )
                                        })
                                    )
                                }
                            )
                            // The medium gap keeps the comparison block apart from the scorecard
                            // below it.
                            Spacer(modifier = Modifier.size(values.paddings.medium))
                        }
                    }
                } else {
                    // While the summary is loading, three bars stand in for the comparison area.
                    // Each is full width and `paddings.small` tall, with a `paddings.large` gap
                    // after each one, so the scorecard below stays roughly in place when the real
                    // content arrives.
                    Shimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.small),
                        shimmerType = TMTShimmerType.DEFAULT,
                        brushColor = LocalTWTheme.current.currentColours.shimmer.baseColor
                    )

                    Spacer(
                        modifier = Modifier
                            .size(values.paddings.large)
                    )

                    Shimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.small),
                        shimmerType = TMTShimmerType.DEFAULT,
                        brushColor = LocalTWTheme.current.currentColours.shimmer.baseColor
                    )

                    Spacer(
                        modifier = Modifier
                            .size(values.paddings.large)
                    )

                    Shimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.small),
                        shimmerType = TMTShimmerType.DEFAULT,
                        brushColor = LocalTWTheme.current.currentColours.shimmer.baseColor
                    )

                    Spacer(
                        modifier = Modifier
                            .size(values.paddings.large)
                    )
                }
            }

            // Scorecard UI
            val usage = state.data?.usage
            // The smart cast works on the local `usage` copy, so the fields below are read without
            // `?.`.
            if (usage != null) {
                // Missing fields get fallbacks: consumed data shows as "0.0", the unit as an empty
                // string and days left as 0, so the scorecard always renders once `usage` exists.
                NetworkPassScoreCardWidget(
                    data = usage.dataConsumed ?: "0.0",
                    dataTitle = LocalLanguageService.current.getFormattedString(
                        R.string.home_network_pass_stats_status_of_10_gb,
                        usage.unit ?: ""
                    ),
                    score = usage.numberOfDaysLeft ?: 0,
                    daysTitle = LocalLanguageService.current?.getFormattedTranslation(
                        R.string.home_network_pass_stats_active_day_remaining,
                        linkedMapOf<String, Any>("Day" to (usage.numberOfDaysLeft ?: 0))
                    ).toString(),
                    backgroundColor = LocalTWTheme.current.currentColours.progressIndicator.indicatorColor
                )
            } else {
                // With no usage the scorecard is replaced by the error block, which also adds its
                // own spacer and divider to this column.
                DataErrorUI()
            }

            // The large gap separates the scorecard or error block from the link row.
            Spacer(modifier = Modifier.size(values.paddings.large))

            // See Scorecard CTA/Link
            SeeScoreCardUI(
                label = literals.getFormattedString(R.string.home_network_pass_stats_see_full_scorecard),
                onEvent = onEvent
            )
        }
    }
}

/**
 * Draws two coverage rings side by side, the first labelled with a fixed string resource and the
 * second with `serviceProviderName`. Row weights of 0.1, 0.3, 0.2, 0.3 and 0.1 add up to 1. Each
 * ring column therefore gets 30% of the width, with 20% between them and 10% at each edge. A null
 * percentage is drawn as 0, and a null provider name as an empty label.
 */
@Composable
fun ComparisonUI(state: NetworkPassWidgetState) {
    // Only the spacing values are needed here. Strings are read inline from
    // `LocalLanguageService`.
    val values = LocalTWValues.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The outer margin weight matches the spacer on the far right, which keeps the pair
        // centred.
        Spacer(
            modifier = Modifier
                .weight(0.1f)
        )
        //Left section
        Column(
            modifier = Modifier
                .weight(0.3f)
                .align(Alignment.Top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first label always comes from a fixed string resource. Only the second provider
            // name comes from the data.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.tmo_one),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_stats_widget_provider1_text"),
                style = getFootnoteAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.brand.primary
                )
            )

            // The xLarge gap separates each label from its ring, and the right column repeats the
            // same spacing.
            Spacer(modifier = Modifier.height(values.paddings.xLarge))

            // `BoxWithConstraints` exposes the column's width as `maxWidth`. `size(maxWidth)` with
            // `aspectRatio(1f)` then makes a square ring exactly as wide as its 30% column.
            BoxWithConstraints {
                // The text size and stroke width use the same fixed 32 value for both rings.
                NetworkPassComparison(
                    percentage = state.summaryData?.networkScorecard?.benchmark?.availability?.tmo
                        ?: 0,
                    foreground = LocalTWTheme.current.currentColours.brand.primary,
                    background = LocalTWTheme.current.currentColours.progressIndicator.trackColor,
                    textSize = 32.pxToSp(),
                    strokeWidth = 32.0f,
                    modifier = Modifier
                        .size(maxWidth)
                        .aspectRatio(1f)
                        .semanticModifier(testTag = "network_pass_home_stats_widget_provider1_coverage")
                )
            }
        }

        //Middle section
        Spacer(
            modifier = Modifier
                .weight(0.2f)
        )
        //Right section
        Column(
            modifier = Modifier
                .weight(0.3f)
                .align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This label is empty when the provider name is null, so the column can end up shorter
            // than the left one.
            TWText(
                text = state.summaryData?.serviceProviderName ?: "",
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_stats_widget_provider2_text"),
                style = getFootnoteAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )

            // Same spacing as the left column, so both rings start the same distance below their
            // labels.
            Spacer(modifier = Modifier.height(values.paddings.xLarge))

            // This square is sized the same way as on the left, so both rings match whenever their
            // columns share the same weight.
            BoxWithConstraints {
                // Only the foreground colour differs from the left ring. The track colour, sizes
                // and stroke are the same.
                NetworkPassComparison(
                    percentage = state.summaryData?.networkScorecard?.benchmark?.availability?.primary
                        ?: 0,
                    foreground = LocalTWTheme.current.currentColours.progressIndicator.secondaryColor,
                    background = LocalTWTheme.current.currentColours.progressIndicator.trackColor,
                    textSize = 32.pxToSp(),
                    strokeWidth = 32.0f,
                    modifier = Modifier
                        .size(maxWidth)
                        .aspectRatio(1f)
                        .semanticModifier(testTag = "network_pass_home_stats_widget_provider2_coverage")
                )
            }
        }

        // The trailing margin mirrors the leading 0.1 spacer.
        Spacer(
            modifier = Modifier
                .weight(0.1f)
        )
    }
}

/**
 * Renders a full-width tappable row that sends `NavigateToScoreBoard`. The label text fills the
 * row with its weight, pushing the arrow icon to the end.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeeScoreCardUI(label: String, onEvent: (NetworkPassWidgetEvent) -> Unit) {
    // Only the spacing values are read from composition locals here.
    val values = LocalTWValues.current
    // Click handling, the button role and the content description sit on the row itself, so
    // assistive tools read the whole row as one button labelled with `label`.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = values.paddings.small
            )
            .semanticModifier(
                contentDescription = label,
                testTag = "network_pass_home_stats_widget_score_card_cta",
                role = Role.Button
            )
            .clickable {
                // The event carries no data; where it leads is up to the receiver of `onEvent`.
                onEvent(NetworkPassWidgetEvent.NavigateToScoreBoard)
            },
        horizontalArrangement = Arrangement.Center
    ) {
        // `weight(1f)` inside `FlowRow` makes the text take the space the spacer and icon leave
        // over, so the arrow stays at the far end.
        TWText(
            modifier = Modifier
                .weight(1f)
                .semanticModifier(testTag = "network_pass_home_stats_widget_score_card_text"),
            text = label,
            style = getBodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours.text.secondary
            ),
            textAlign = TextAlign.Start
        )
        // The small gap keeps the label from touching the arrow.
        Spacer(modifier = Modifier.size(values.paddings.small))
        // A null description keeps the arrow silent, since the row already carries the label.
        Icon(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours.text.accent,
            modifier = Modifier.semanticModifier(testTag = "network_pass_home_stats_widget_score_card_icon"),
        )
    }
}

/**
 * Shows the given header text with heading semantics and a top padding, tagged with `layoutId` for
 * tests.
 */
@Composable
fun headerWidget(
    header: String,
    layoutId: String,
) {
    // The medium top padding comes from these shared values.
    val values = LocalTWValues.current

    // The heading semantics let accessibility services jump to this text as a heading.
    // `mergeDescendants = false` stops the text from being merged into a parent node.
    TWText(
        modifier = Modifier
            .semantics(mergeDescendants = false) { heading() }
            .padding(
                top = values.paddings.medium
            )
            .semanticModifier(testTag = layoutId),
        text = header,
        style = getFootnoteAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours.text.secondary
        )
    )
}

/**
 * Shows a centred error icon and message. A spacer and a divider follow the column as siblings, so
 * they land in the caller's layout, not inside this column.
 */
@Composable
fun DataErrorUI() {
    // Spacing, icon size and strings are read once here and shared by every child below.
    val values = LocalTWValues.current
    // The same error string is used both as the icon description and as the visible message below
    // it.
    val literals = LocalLanguageService.current

    // This column only centres its two children. The spacer and divider below it are placed by the
    // caller.
    Column(
        modifier = Modifier
            .padding(
                values.paddings.large
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon size comes from shared layout values, not a fixed number.
        Icon(
            painter = painterResource(R.drawable.exclamation),
            contentDescription = literals.getFormattedString(R.string.msdk_universal_error),
            tint = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .size(values.literals.iconSize)
                .semanticModifier(testTag = "network_pass_home_stats_widget_api_failure_icon")
        )
        // The xLarge gap separates the error icon from its message.
        Spacer(modifier = Modifier.size(values.paddings.xLarge))
        // Centred text matches the centred icon above it.
        TWText(
            modifier = Modifier.semanticModifier(testTag = "network_pass_home_stats_widget_api_failure_text"),
            text = literals.getFormattedString(R.string.msdk_universal_error),
            style = getHintTextStyle().copy(
                color = LocalTWTheme.current.currentColours.text.primary
            ),
            textAlign = TextAlign.Center
        )
    }
    // The small gap sits between the error content and the divider, inside the caller's column.
    Spacer(modifier = Modifier.size(values.paddings.small))
    // The divider closes off the error block before the caller's next element, which is the
    // scorecard link.
    TWDivider()
}
