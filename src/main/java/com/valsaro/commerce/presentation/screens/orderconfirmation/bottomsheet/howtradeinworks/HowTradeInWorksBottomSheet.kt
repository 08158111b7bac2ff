/*
 * Shows a modal bottom sheet that explains trade-in as a series of steps, followed by a card with
 * the chosen store's name, address, opening hours and a map image. HowTradeInWorksBottomSheet
 * sends one analytics call when it first appears, opens the sheet fully expanded and passes its
 * callbacks to BottomSheetContent. BottomSheetContent reads its state from a Hilt-provided
 * HowTradeInWorksViewModel. It shows a shimmer while state.isShimmer is true, and the steps and
 * store card once it is false. User actions leave the sheet only as OrderConfirmationEvent values
 * sent to onEvent, or through onDismissRequest. InstructionRow draws each step, and in its
 * markdown form it sends link clicks to onEvent.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues.Companion.literals
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.components.OpenMap
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.reusable.toAnnotatedString
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.orderconfirmation.OrderConfirmationEvent
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Hosts the sheet and sends the analytics event. It keeps no shown or hidden flag, so the caller
 * controls visibility and must take the sheet out of composition when onDismissRequest fires.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HowTradeInWorksBottomSheet(
    onEvent: (OrderConfirmationEvent) -> Unit,
    onAnalytics: (String, String, String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The constant key makes the effect run only when the sheet enters composition, not on
    // recomposition, so the three fixed labels are sent once each time the sheet is shown.
    LaunchedEffect(key1 = true) {
        onAnalytics(
            "Popup How Trade In Works BOPIS",
            "How Trade In Works BOPIS",
            "How Trade-In Works - BOPIS",
        )
    }
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded position first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() }, modifier = Modifier
            .padding(top = literals.paddingMedium), sheetState = sheetState
    ) {
        // The content gets the same onDismissRequest, so the close button and the sheet's own
        // dismiss gestures both end in the caller's handler.
        BottomSheetContent(
            onEvent = onEvent,
            onDismissRequest = onDismissRequest,
        )
    }
}


/**
 * Draws the sheet body from the view model's state. The hiltViewModel() default supplies the
 * instance, and a caller such as a preview can pass one in instead.
 */
@Composable
fun BottomSheetContent(
    onEvent: (OrderConfirmationEvent) -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: HowTradeInWorksViewModel = hiltViewModel(),
) {
    val resources = LocalLanguageService.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state value recomposes this body.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // One-shot flag that an address click sets and the store card consumes below to compose
    // OpenMap. remember keeps it across recompositions.
    val isStoreClicked = remember { mutableStateOf(value = false) }
    // The whole body scrolls vertically, so a long hours list and the map image stay reachable on
    // short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(all = literals.paddingMedium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and close button share a Box. This keeps the title centered across the full
        // width while the button overlays the end edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = literals.darkBorderThick)
        ) {
            // heading() marks the title for screen readers, and mergeDescendants = false keeps it
            // a separate node from the close button.
            TWText(
                text = resources.getFormattedString(2132025462),
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics(mergeDescendants = false, properties = {
                        heading()
                    }),
                style = captionAltTextStyle,
                color = TMOTheme.colorScheme.text.secondary,
            )
            IconButton(
                onClick = onDismissRequest, modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    modifier = Modifier.padding(bottom = literals.darkBorderThick),
                    painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                    contentDescription = resources.getFormattedString(2132017638),
                )
            }

        }
        Spacer(modifier = Modifier.height(literals.mediumSpacing))
        // While loading, only the shimmer is drawn, so the steps and the store card read storeData
        // only after isShimmer turns false.
        if (state.isShimmer) {
            CommerceDefaultShimmer()
        } else {
            TWText(
                text = resources.getFormattedString(2132025468),
                style = TMOTheme.typeScheme.bodyLarge,
            )
            // Each step gets a header string and a description string. The final Boolean chooses
            // plain text or markdown rendering for the description.
            InstructionRow(
                onEvent,
                resources.getFormattedString(2132025477),
                resources.getFormattedString(2132025454),
                false
            )
            InstructionRow(
                onEvent,
                resources.getFormattedString(2132025478),
                resources.getFormattedString(2132025761),
                false
            )
            InstructionRow(
                onEvent,
                resources.getFormattedString(2132025480),
                resources.getFormattedString(2132025479),
                false
            )
            // This is the only step with isMarkdown true, so it is the only one whose description
            // can send OnHowToBackUpMyDeviceClick through onEvent.
            InstructionRow(
                onEvent,
                resources.getFormattedString(2132025482),
                resources.getFormattedString(2132025481),
                true
            )
            // Store card. Every field in it comes from state.storeData and turns into empty text,
            // or is left out, when that data is null.
            ElevatedCard(
                modifier = Modifier.padding(vertical = literals.paddingMedium),
                colors = CardDefaults.elevatedCardColors(containerColor = TMOTheme.colorScheme.surface.container),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = literals.darkBorderThick)
            ) {
                Column(
                    modifier = Modifier.padding(all = TMOTheme.spacingScheme.small),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Merging descendants makes the marker image and its label a single
                    // accessibility node.
                    Row(
                        modifier = Modifier.semantics(mergeDescendants = true, properties = {}),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(start = TMOTheme.spacingScheme.small)
                                .align(Alignment.CenterVertically)
                                .size(size = literals.iconSize),
                            painter = painterResource(id = 2131235040),
                            contentDescription = "Location Marker",
                        )
                        TWText(
                            modifier = Modifier
                                .padding(start = TMOTheme.spacingScheme.small)
                                .align(Alignment.CenterVertically),
                            text = resources.getFormattedString(2132025463),
                            style = TMOTheme.typeScheme.body,
                        )

                    }
                    // With storeData null the name becomes an empty string, so the text still
                    // takes up its top padding.
                    TWText(
                        text = state.storeData?.name.orEmpty(),
                        modifier = Modifier.padding(top = TMOTheme.spacingScheme.small),
                        style = TMOTheme.typeScheme.headline
                    )
                    // Missing parts become empty strings around fixed separators. For example,
                    // street "12 Main St", region "WA" and postal code "98000" give "12 Main St,
                    // WA 98000", while null storeData leaves just the comma and two spaces.
                    val address =
                        "${state.storeData?.location?.address?.streetAddress ?: ""}, ${state.storeData?.location?.address?.addressRegion.orEmpty()} ${state.storeData?.location?.address?.postalCode.orEmpty()}"
                    // A tap first sets the flag, so the next composition composes OpenMap, and
                    // then sends OnAddressClick through onEvent.
                    TWText(text = address,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                isStoreClicked.value = true
                                onEvent(OrderConfirmationEvent.OnAddressClick)
                            },
                        style = TMOTheme.typeScheme.body.copy(textDecoration = TextDecoration.Underline),
                        color = TMOTheme.colorScheme.content.link)
                    // The flag is cleared in the same composition that reads it, so the map opens
                    // once per address click.
                    if (isStoreClicked.value) {
                        isStoreClicked.value = false
                        // OpenMap is composed only if storeData is non-null. With null data the
                        // click just resets the flag.
                        state.storeData?.let {
                            OpenMap(store = it.copy())
                        }
                    }
                    // Copying the hours into a local val lets the isNullOrEmpty check smart-cast
                    // it to non-null for the forEach below.
                    val standardHours = state.storeData?.standardHours
                    // The hours heading and its rows appear only when the list has at least one
                    // entry.
                    if (!standardHours.isNullOrEmpty()) {
                        TWText(
                            text = resources.getFormattedString(2132025466),
                            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small),
                            style = TMOTheme.typeScheme.headline
                        )
                        // Each entry becomes one row: the day sits at the start edge and the time
                        // range is pushed to the end edge by SpaceBetween. Merging makes the row
                        // read as one item.
                        standardHours.forEach {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics(mergeDescendants = true, properties = {}),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                TWText(text = it.day.orEmpty(), style = TMOTheme.typeScheme.body)
                                // A missing time becomes an empty string. Parsing it throws, so
                                // runCatching falls back to showing that empty value.
                                val opens = it.opens ?: ""
                                val closes = it.closes ?: ""
                                // Store hours come as "hh:mm" and are shown with an AM/PM marker
                                val inputFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
                                // For example, "09:30" formats as "09:30 AM" in an English locale.
                                // A value the input pattern cannot parse, such as "9am", throws
                                // inside runCatching and is shown exactly as received.
                                val outputFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                                // The opening and closing times are converted separately, so a bad
                                // value in one does not affect the other. The two are joined with
                                // a spaced dash.
                                TWText(
                                    text = "${runCatching { outputFormat.format(inputFormat.parse(opens)) }.getOrDefault(opens)}  -  ${
                                        runCatching { outputFormat.format(inputFormat.parse(closes)) }.getOrDefault(closes)
                                    }",
                                    style = TMOTheme.typeScheme.bodySmall
                                )
                            }
                        }
                    }
                    // The divider and map image are drawn only when staticMap is non-empty.
                    // heightIn caps the image's height at mapPreviewHeight.
                    if (!state.storeData?.staticMap.isNullOrEmpty()) {
                        TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small))
                        NetworkImage(
                            imageUrl = state.storeData?.staticMap,
                            modifier = Modifier
                                .fillMaxSize()
                                .heightIn(max = literals.mapPreviewHeight),
                            contentDescription = " ",
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one step as a header above a description and merges both into one accessibility node, so a
 * screen reader reads the step as a single item.
 */
@Composable
fun InstructionRow(
    onEvent: (OrderConfirmationEvent) -> Unit,
    header: String,
    description: String,
    isMarkdown: Boolean = false,
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true, properties = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both branches draw the same header. They differ only in how the description is rendered
        // and whether it can send an event.
        if (isMarkdown.not()) {
            TWText(
                text = header,
                modifier = Modifier.padding(top = literals.paddingMedium),
                style = TMOTheme.typeScheme.headline
            )
            // Plain descriptions are indented from the start edge and have no click handling.
            TWText(
                text = description,
                modifier = Modifier.padding(start = TMOTheme.spacingScheme.small),
                style = TMOTheme.typeScheme.body
            )
        } else {
            TWText(
                text = header,
                modifier = Modifier.padding(top = literals.paddingMedium),
                style = TMOTheme.typeScheme.headline
            )
            // The markdown description is exposed as a button. Its content description is the text
            // of toAnnotatedString(description, null), replacing what the text node would
            // otherwise report.
            MarkdownText(text = description,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        role = Role.Button
                        contentDescription = toAnnotatedString(description, null).text
                    }
                    .padding(top = literals.darkBorderThick),
                style = TMOTheme.typeScheme.body,
                textColor = TMOTheme.colorScheme.text.primary,
                linkColor = TMOTheme.colorScheme.link.primary,
                onLinkClicked = {
                    onEvent(OrderConfirmationEvent.OnHowToBackUpMyDeviceClick)
                })
        }


    }

}
