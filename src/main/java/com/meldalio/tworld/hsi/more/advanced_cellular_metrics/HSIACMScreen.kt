/*
 * Renders the advanced cellular metrics screen from an HSIACMScreenState and reports user actions
 * as HSIACMEvent values through the onEvent callback. HSIACMScreen picks one of three bodies: a
 * loader, a content-unavailable card with a retry button, or a card listing each telemetry entry.
 * Each entry is drawn by TelemetryScreenListItem, which builds its 5G and LTE rows with
 * TelemetryItem. Tapping an entry stores it in saveable state, sends an analytics event and opens
 * HSIACMBottomSheet for that entry. The sheet's open flag and the selected entry are kept with
 * rememberSaveable, so both survive recreation of the composition.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.chips.TWRoundedChip
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.tooltip.TWWarningTooltip
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoResult
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Shows the localized status-card info text inside a warning tooltip; TelemetryScreenListItem uses
 * it when an entry has no 4G or 5G value and the state marks content as unavailable.
 */
@Composable
fun ContentUnavailableItem() {
    TWWarningTooltip(value = LocalLanguageService.current.getFormattedString(R.string.HSI_ADVANCED_CELLULAR_METRICS_STATUS_CARD_INFO))
}

/**
 * Both save and restore build a new TelemetryInfoResult from the same five fields (name, value4G,
 * value5G, is5GEnabled, type), so only those fields are carried across save and restore of the
 * selected entry.
 */
val ACMInfoResultSaver = Saver<TelemetryInfoResult, TelemetryInfoResult>(
    save = { TelemetryInfoResult(it.name, it.value4G, it.value5G, it.is5GEnabled, it.type) },
    restore = { TelemetryInfoResult(it.name, it.value4G, it.value5G, it.is5GEnabled, it.type) }
)

/**
 * Stateless apart from the sheet flag and the selected entry: all data comes from state, and every
 * user action goes out through onEvent.
 */
@Composable
fun HSIACMScreen(state: HSIACMScreenState, onEvent: (HSIACMEvent) -> Unit) {
    val languageService = LocalLanguageService.current
    // Saveable, so an open sheet stays open after recreation instead of resetting to closed.
    var isTelemetryDataBottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    // Starts as a default TelemetryInfoResult so the sheet always has an entry to bind to, even
    // before any row is tapped; it is persisted through ACMInfoResultSaver.
    var selectedSheet by rememberSaveable(stateSaver = ACMInfoResultSaver) { mutableStateOf(
        TelemetryInfoResult()) }

    // The sheet is composed on every pass and shown or hidden by isOpen; it gets onEvent directly
    // so it can send its own analytics events.
    HSIACMBottomSheet(isOpen = isTelemetryDataBottomSheetOpen, telemetryInfo = selectedSheet, onAnalyticsEventBottomSheet = onEvent) {
        // Dismiss callback: clearing the flag is the only way the sheet closes, because nothing
        // else here resets it.
        isTelemetryDataBottomSheetOpen = false
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = languageService.getFormattedString(R.string.HSI_ADVANCED_CELLULAR_METRICS_CUSTOM_VIEW_TITLE),
                layoutId = "hsi_acm_title_name"
            )
        },
        containerColor = LocalTWTheme.current.currentColours().screenBackground.primary,
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(LocalTWTheme.current.currentColours().screenBackground.primary),
                verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.margins.medium),
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.HSI_ADVANCED_CELLULAR_METRICS_DESCRIPTION),
                    modifier = Modifier
                        .padding(LocalTWValues.current.paddings.xLarge)
                        .semanticModifier(testTag = "hsi_acm_description"),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
                // Branch order matters: loading wins over content-unavailable, and the list is
                // drawn only when neither flag is set.
                when {
                    state.loading-> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                            TWCircularProgressIndicator(modifier = Modifier.semanticModifier(testTag = "hsi_acm_loader"))
                        }
                    }
                    // The retry card sends HSIACMEvent.OnTryAgainClicked; whatever handles onEvent
                    // decides what happens next.
                    state.isContentUnavailable -> {
                        ContentUnavailableCard(state, onEvent)
                    }
                    else -> {
                        TWCard(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = LocalTWValues.current.paddings.xLarge,
                                    end = LocalTWValues.current.paddings.xLarge,
                                    bottom = LocalTWValues.current.paddings.xLarge
                                )
                        ) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                // isLastItem is true only for the final index. With three entries,
                                // indices 0 and 1 get a divider below them and index 2 does not.
                                // An empty list leaves the card empty.
                                state.telemetryList.forEachIndexed { index, telemetryData ->
                                    TelemetryScreenListItem(
                                        result = telemetryData,
                                        isLastItem = index == state.telemetryList.size - 1,
                                        index = index,
                                        state = state
                                    ) {
                                        // The entry is stored before the event is built, so the
                                        // label below is read from the tapped entry's type and not
                                        // from the one selected before.
                                        selectedSheet = telemetryData
                                        // HSIACMHelper.typeLabel turns the entry's type into a
                                        // localized label that is sent as the analytics payload
                                        // for the item click.
                                        onEvent(HSIACMEvent.OnAnalyticsEventItemClick(HSIACMHelper.typeLabel(selectedSheet.type, languageService)))
                                        // The sheet is opened last, after selectedSheet already
                                        // holds the tapped entry, so the sheet is given that entry
                                        // when it shows.
                                        isTelemetryDataBottomSheetOpen = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one tappable entry: a header row with the name and an arrow, then either an unavailable
 * tooltip or the 5G and LTE value rows. A divider follows unless this is the last entry. redirect
 * runs when the entry's Column is clicked.
 */
@Composable
fun TelemetryScreenListItem(
    result: TelemetryInfoResult,
    isLastItem: Boolean,
    index: Int,
    state: HSIACMScreenState,
    redirect: () -> Unit
) {
    val twColours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    val paddings = LocalTWValues.current.paddings
    Column(
        modifier = Modifier
            .clickable(onClick = redirect)
            .padding(LocalTWValues.current.paddings.large),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.padding(vertical = paddings.small)
        ) {
            // A null name is shown as an empty label rather than skipped, so the arrow row keeps
            // its layout.
            TWText(
                text = result.name ?: "",
                modifier = Modifier.semanticModifier(testTag = "hsi_acm_name_$index"),
                style = getLabelTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary
            )
            // The weighted spacer takes all free width and pushes the arrow icon to the trailing
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier.semanticModifier(testTag = "hsi_acm_indicator_icon_$index"),
                tint = twColours.text.primary
            )
        }

        // The tooltip replaces both value rows only when all three hold: no 5G value, no 4G value,
        // and the screen state flags content as unavailable. In every other case the rows below
        // are drawn.
        if (result.value5G == null && result.value4G == null && state.isContentUnavailable) {
            ContentUnavailableItem()
        } else {
            // The 5G row appears only when is5GEnabled is exactly true; a false or null flag hides
            // it, while the LTE row below is always drawn in this branch.
            if (result.is5GEnabled == true) {
                TelemetryItem("${languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_NEW_RADIO_LABEL)}:", index) {
                    val value = result.value5G
                    when {
                        // Checked in this order: a state-wide 5G-unavailable flag shows a grey
                        // "unavailable" chip whatever the value is; otherwise a null value shows
                        // the retry error text; otherwise the value is rated.
                        state.isTelemetry5GContentUnavailable -> {
                            TWRoundedChip(
                                chipText = languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_UNAVAILABLE),
                                backgroundColor = twColours.divider.color,
                                optionalChipBorderColor = twColours.divider.color,
                                optionalChipTextColor = twColours.hsiTelemetry.septenary
                            )
                        }
                        value == null -> {
                            TWText(
                                text = languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_STATUS_ERROR_VAIN_RETRY),
                                modifier = Modifier.semanticModifier(testTag = "hsi_acm_error_$index"),
                                style = getLabelTextStyle(),
                                color = LocalTWTheme.current.currentColours().text.error
                            )
                        }
                        else -> {
                            // The rating is remembered and recomputed only when the type, value,
                            // colours or language service change, so recompositions with the same
                            // inputs reuse it.
                            val chipValue = remember(result.type, value, twColours, languageService) { HSIACMHelper.thresholdState(result.type, value, twColours, languageService) }
                            // A non-null result supplies the chip background and border colour
                            // (first) and the chip text (second). A null result means no rating
                            // applies, and the raw value is shown as plain text.
                            chipValue.value.let {
                                if (it != null) {
                                    TWRoundedChip(
                                        chipText = it.second,
                                        modifier = Modifier.semanticModifier(testTag = "hsi_acm_network_5g_label_$index"),
                                        backgroundColor = it.first,
                                        optionalChipBorderColor = it.first,
                                        optionalChipTextColor = twColours.hsiTelemetry.septenary
                                    )
                                } else {
                                    TWText(
                                        text = value,
                                        modifier = Modifier.semanticModifier(testTag = "hsi_acm_network_5g_label_$index"),
                                        style = getLabelTextStyle(),
                                        color = twColours.text.primary
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Same rules as the 5G row above, applied to value4G and the 4G-unavailable flag, with
            // LTE test tags.
            TelemetryItem("${languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_LONG_TERM_EVOLUTION_LABEL)}:", index) {
                val value = result.value4G
                when {
                    // The state-level 4G-unavailable flag takes priority over the value, so even a
                    // present value4G is shown as unavailable.
                    state.isTelemetry4GContentUnavailable -> {
                        TWRoundedChip(
                            chipText = languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_UNAVAILABLE),
                            backgroundColor = twColours.divider.color,
                            optionalChipBorderColor = twColours.divider.color,
                            optionalChipTextColor = twColours.hsiTelemetry.septenary
                        )
                    }
                    value == null -> {
                        TWText(
                            text = languageService.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_STATUS_ERROR_VAIN_RETRY),
                            modifier = Modifier.semanticModifier(testTag = "hsi_acm_error_$index"),
                            style = getLabelTextStyle(),
                            color = LocalTWTheme.current.currentColours().text.error
                        )
                    }
                    else -> {
                        // Keyed the same way as the 5G rating, with the LTE value as input.
                        val chipValue = remember(result.type, value, twColours, languageService) { HSIACMHelper.thresholdState(result.type, value, twColours, languageService) }
                        chipValue.value.let {
                            if (it != null) {
                                TWRoundedChip(
                                    chipText = it.second,
                                    modifier = Modifier.semanticModifier(testTag = "hsi_acm_network_lte_value_$index"),
                                    backgroundColor = it.first,
                                    optionalChipBorderColor = it.first,
                                    optionalChipTextColor = twColours.hsiTelemetry.septenary
                                )
                            } else {
                                TWText(
                                    text = value,
                                    modifier = Modifier.semanticModifier(testTag = "hsi_acm_network_lte_value_$index"),
                                    style = getLabelTextStyle(),
                                    color = twColours.text.primary
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    // The divider is emitted after the entry's Column, so it is a sibling inside the caller's
    // Column and sits between entries, not inside the clickable area.
    if (!isLastItem) {
        TWDivider(
            modifier = Modifier.fillMaxWidth(),
            optionalPaddingStart = LocalTWValues.current.paddings.large,
            optionalPaddingEnd = LocalTWValues.current.paddings.large
        )
    }
}

/**
 * Lays out one labelled row, with the label at the start and the chip slot pushed to the end by a
 * weighted spacer. The default chip draws nothing.
 */
@Composable
fun TelemetryItem(
    text: String,
    index: Int,
    chip: @Composable () -> Unit = {}
) {
    Row(
        modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.xSmall)
    ) {
        TWText(
            text = text,
            modifier = Modifier.semanticModifier(testTag = "hsi_acm_network_label_${text}_$index"),
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        Spacer(modifier = Modifier.weight(1f))
        chip()
    }
}

/**
 * Full-width card shown instead of the list when content is unavailable: the state's illustration,
 * a title, a description and a retry button, stacked with fixed spacers.
 */
@Composable
fun ContentUnavailableCard(state: HSIACMScreenState, onEvent: (HSIACMEvent) -> Unit) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.xLarge)
            .semanticModifier(testTag = "hsi_acm_content_unavailable")
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(state.illustrationContentNotAvailable),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_acm_content_unavailable_image")
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))
            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_CONTENT_UNAVAILABLE_TITLE),
                modifier = Modifier.semanticModifier(testTag = "hsi_acm_content_unavailable_title"),
                style = getCaptionTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_CONTENT_UNAVAILABLE_DESCRIPTION),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_acm_content_unavailable_description"),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xxLarge))
            // The only action on this card: it sends a single OnTryAgainClicked event and leaves
            // loading or refreshing to whatever handles onEvent.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(key = R.string.HSI_ADVANCED_CELLULAR_METRICS_CONTENT_UNAVAILABLE_BUTTON_RETRY),
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_acm_button_try_again",
            ) {
                onEvent(HSIACMEvent.OnTryAgainClicked)
            }
        }
    }
}
