/*
 * Builds the discover screen's top app bar as a flat, full-width card. The card holds a row of
 * optional central and trailing slots, then an optional scrollable tab row, then an optional
 * banner for users who are not eligible. Flags and slots in DiscoverTopAppBarConfiguration decide
 * which of these parts appear. The bar sends its measured height in pixels to the caller through a
 * callback, and tab clicks and learn-more clicks travel back up through their own lambdas.
 */
package com.garnolia.discover.ui.appbars

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.ui.theme.currentDimensions

/**
 * tabGroupList, modelList, listState and sectionVisibleStateList are never read here; they only go
 * to DiscoverScrollableTabRow, so they have an effect only when optionalTabs is non-null.
 */
@Composable
internal fun DiscoverTopAppBar(
    configuration: DiscoverTopAppBarConfiguration,
    tabGroupList: List<Group>?,
    modelList: List<BaseComponent>?,
    listState: LazyListState,
    sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    onLearnMoreClick: () -> Unit,
    discoverTopAppBarHeight: (Int) -> Unit,
    onTabClick: (Int) -> Unit
) {
    // A tint set in the configuration wins; the theme's top-bar surface colour is used only when
    // optionalSurfaceTint is null.
    val containerColor =
        configuration.optionalSurfaceTint ?: LocalTWTheme.current.currentColours().surface.topBar

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(
            defaultElevation =
                currentDimensions().cardElevation
        )
    ) {
        // Reports the measured height of the whole app bar to the caller.
        Box(modifier = Modifier.onGloballyPositioned {
            // The Box wraps the status bar inset, the tabs and the banner, so the reported height
            // includes them; hiding the banner lowers the value. The callback can fire again on
            // later layout passes, so the receiver must cope with repeated or changed values.
            discoverTopAppBarHeight(
                it.size.height
            )
        }) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only this slot row is pushed below the status bar, while the card colour still
                // fills the area behind it.
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(
                            start = TMOTheme.spacing.endPadding,
                            end = TMOTheme.spacing.endPadding,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // If both slots are null, the row holds only the spacer but still has the
                    // height of the status bar inset.
                    configuration.optionalCentralContent?.invoke(this)
                    // The weighted spacer takes all the leftover width, so trailing content always
                    // sits against the end padding whatever the central content's width.
                    Spacer(modifier = Modifier.weight(1f))
                    configuration.optionalTrailingContent?.invoke(this)
                }
                // Only whether optionalTabs exists is checked; its value is not passed on, and the
                // tab row takes its tabs from tabGroupList instead.
                if (configuration.optionalTabs != null) {
                    DiscoverScrollableTabRow(
                        tabGroupList = tabGroupList,
                        modelList = modelList,
                        listState = listState,
                        sectionVisibleStateList = sectionVisibleStateList,
                        onTabClick = { onTabClick(it) },
                    )
                }
                // Placed after the tabs, so the banner always shows at the bottom of the bar.
                if (configuration.ineligibleExperience) {
                    IneligibleExperienceBottomBar(onLearnMoreClick = onLearnMoreClick)
                }
            }

        }

    }


}

/**
 * Splits the width left over after the fixed spacer in a 0.6 to 0.4 ratio between the info text
 * and the learn-more button.
 */
@Composable
internal fun IneligibleExperienceBottomBar(
    onLearnMoreClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalTWTheme.current.currentColours().banner.backgroundColor)
            .padding(
                horizontal = LocalTWValues.current.paddings.horizontal,
                vertical = LocalTWValues.current.paddings.vertical
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        TWTextView(
            textModel = Text(value = languageService.getFormattedString(R.string.discover_upgrade_info_badge)),
            textStyle = TMOTheme.typeScheme.tatumBodyMedium14_0,
            textColor = TMOTheme.getColorScheme().content.primary,
            modifier = Modifier
                .weight(0.6f)
                .semantics(mergeDescendants = false) {
                    // The description repeats the visible string, and mergeDescendants is false,
                    // so the text is read out as its own node.
                    contentDescription =
                        languageService.getFormattedString(R.string.discover_upgrade_info_badge)
                }

        )
        Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.itemGap))
        // The padding comes after weight and widthIn, so the start padding lies inside the
        // button's share of the row and shrinks the bordered area instead of adding to the row
        // width.
        OutlinedButton(
            modifier = Modifier
                .weight(0.4f)
                .widthIn(min = currentDimensions().buttonMinWidth)
                .padding(start = LocalTWValues.current.paddings.buttonPadding),
            onClick = onLearnMoreClick,
            shape = RoundedCornerShape(currentDimensions().cornerRadius),
            border = BorderStroke(
                LocalTWValues.current.paddings.borderWidth,
                TMOTheme.getColorScheme().content.primary
            ),
        ) {
            // The label and its content description resolve the same string key, so the spoken
            // text matches the visible text.
            TWTextView(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription =
                        languageService.getFormattedString(R.string.discover_upgrade_info_learn_more)
                },
                textModel = Text(value = languageService.getFormattedString(R.string.discover_upgrade_info_learn_more)),
                textStyle = TMOTheme.typeScheme.button,
                textColor = TMOTheme.getColorScheme().content.primary
            )
        }
    }
}
