/*
 * Renders the tracker light sensor settings screen in Jetpack Compose as a view driven only by a
 * TrackerLightSensorState, with top bar and info sheet actions sent upward as
 * TrackerLightSensorEvent values through handleAction. TrackerLightSensorScreen asks the view
 * model to initialize once and then hands the state and handler to BuildTheScreen. BuildTheScreen
 * stacks the top bar, a header card, a settings card with two switch rows, an optional info bottom
 * sheet and a loading spinner. The top bar emits NavigateBack and InfoButtonClicked. The sheet
 * emits OnGotItClick from both its button and its dismissal. Whether the sheet and the spinner
 * appear is decided only by fields of uiState, so the view model owns these visible changes.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.sectionTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * TrackerLightSensorScreen is a Composable function that displays the light sensor settings screen of the tracker.
 * It initializes the view model once and then builds the screen content.
 *
 * @param viewModel The TrackerLightSensorViewModel instance.
 * @param uiState The current UI state of the TrackerLightSensorScreen.
 * @param handleAction The event handler for UI events.
 * @param params The parameters passed to the screen.
 */

@Composable
fun TrackerLightSensorScreen(
    viewModel: TrackerLightSensorViewModel,
    uiState: TrackerLightSensorState,
    handleAction: (TrackerLightSensorEvent) -> Unit,
    params: Bundle? = null,
) {
    // LaunchedEffect keyed on Unit runs its block once when this composable enters composition and
    // is not restarted by recomposition. A different params bundle passed later is therefore not
    // seen; the block runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        // The effect runs after the first composition, so the first frame is drawn from whatever
        // uiState the caller already holds, before initialize has had any effect.
        viewModel.initialize(params)
    }
    // Building is delegated with only uiState and handleAction, so the content never touches the
    // view model directly and can be composed with any state and handler.
    BuildTheScreen(uiState, handleAction)
}

/**
 * Build the UI for the tracker light sensor screen.
 *
 * Shows the top bar, a header with the sensor icon and title, a card with two switch rows and their
 * descriptions, the info bottom sheet when it is requested and a progress indicator while loading.
 *
 * @param uiState The UI state representing the current state of the tracker light sensor.
 * @param handleAction The action handler function for processing user interactions.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuildTheScreen(
    uiState: TrackerLightSensorState,
    handleAction: (TrackerLightSensorEvent) -> Unit,
) {
    // The outer Box centres its content, and the progress indicator composed after the Column is
    // drawn over the whole screen rather than placed beside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Children stack vertically: top bar, header card, then the settings area. The modal sheet
        // opens in its own window, so it takes no space in this Column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.colours.background.screen),
        ) {
            // The top bar comes first so it sits above the header. It receives only handleAction
            // and reads no state.
            TopBarVBSelected(handleAction)
            // The header card spans the full width and takes only the height of its row, painted
            // with the card body colour against the screen background.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .background(LocalTWTheme.current.colours.card.bodyColor),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // Vertical centring keeps the icon level with the middle of the two-line
                    // title. The top padding uses a margin value, while the other three sides use
                    // paddings.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = LocalTWValues.current.paddings.large,
                                top = LocalTWValues.current.margins.medium,
                                end = LocalTWValues.current.paddings.large,
                                bottom = LocalTWValues.current.paddings.small,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Padding is applied after the fixed width and height, so the end padding
                        // is taken out of the icon box rather than added to it. With iconSize 24
                        // and margins.small 4, the glyph is drawn in a 20-wide area and 4 is left
                        // as the gap before the text.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_light_sensor),
                            contentDescription = "",
                            modifier = Modifier
                                .width(LocalTWValues.current.sizes.iconSize)
                                .height(LocalTWValues.current.sizes.iconSize)
                                .padding(end = LocalTWValues.current.margins.small),
                            tint = LocalTWTheme.current.colours.text.primary,
                        )
                        // Two separately resolved strings, the title and the on/off subtitle, are
                        // joined with a newline to give two lines in one text. The title style is
                        // copied with the body font size, the shared letter spacing and no
                        // decoration.
                        TMText(
                            text = "${LocalLanguageService.current.getFormattedString(R.string.tracker_light_sensor_title)}\n${LocalLanguageService.current.getFormattedString(R.string.tracker_gps_tracker_settings_settings_on_off)}",
                            textColor = LocalTWTheme.current.colours.text.primary,
                            textStyle = titleTextStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = LocalTWValues.current.sizes.bodyFontSize,
                                letterSpacing = LocalTWValues.current.sizes.letterSpacing,
                                textDecoration = TextDecoration.None,
                            ),
                        )
                    }
                }
            }
            // fillMaxHeight takes all the height left below the header in the parent Column.
            // Because padding comes before background, the paddings.small top gap is not painted
            // and shows the screen colour between the header card and this area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = LocalTWValues.current.paddings.small)
                    .background(LocalTWTheme.current.colours.surface.primary),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // This is the section heading above the settings card. The explicit fontSize
                    // argument overrides the size carried in sectionTitleTextStyle, while the
                    // colour comes from the copied style.
                    Text(
                        text = LocalLanguageService.current.getFormattedString(2132021113),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                start = LocalTWValues.current.margins.large,
                                bottom = LocalTWValues.current.margins.small,
                            ),
                        fontSize = LocalTWValues.current.sizes.titleFontSize,
                        style = sectionTitleTextStyle().copy(color = LocalTWTheme.current.colours.text.title),
                    )
                    // Padding is applied before background, so the rounded card is inset by
                    // paddings.large on both sides. All four corners use the same cornerRadius.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = LocalTWValues.current.paddings.large,
                                end = LocalTWValues.current.paddings.large,
                            )
                            .background(
                                LocalTWTheme.current.colours.surface.card,
                                shape = RoundedCornerShape(
                                    topStart = LocalTWValues.current.dimensions.cornerRadius,
                                    topEnd = LocalTWValues.current.dimensions.cornerRadius,
                                    bottomEnd = LocalTWValues.current.dimensions.cornerRadius,
                                    bottomStart = LocalTWValues.current.dimensions.cornerRadius,
                                ),
                            ),
                    ) {
                        // The first switch row uses paddings.small on the start and end inside the
                        // card. It has no bottom padding because the description text below
                        // supplies the bottom spacing.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = LocalTWValues.current.paddings.small,
                                    top = LocalTWValues.current.margins.medium,
                                    end = LocalTWValues.current.paddings.small,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TMText(
                                text = LocalLanguageService.current.getFormattedString(2132021110),
                                textColor = LocalTWTheme.current.colours.text.primary,
                                textStyle = titleTextStyle().copy(
                                    color = LocalTWTheme.current.colours.text.primary,
                                    fontSize = LocalTWValues.current.sizes.rowFontSize,
                                ),
                            )
                            // The weighted Spacer takes all the width left after the label and
                            // switch are measured, pushing the switch to the end edge for any
                            // label length.
                            Spacer(modifier = Modifier.weight(1f))
                            TWSwitch(
                                isChecked = true,
                                modifier = Modifier
                                    .width(LocalTWValues.current.sizes.switchWidth)
                                    .height(LocalTWValues.current.sizes.switchHeight),
                                isEnabled = true,
                                onCheckedChange = {},
                            )
                        }
                        // This is the description for the first row. Its start padding uses
                        // margins.medium rather than the row's paddings.small, and its bottom
                        // margin separates it from the divider.
                        Text(
                            text = LocalLanguageService.current.getFormattedString(2132021101),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(
                                    start = LocalTWValues.current.margins.medium,
                                    end = LocalTWValues.current.margins.large,
                                    bottom = LocalTWValues.current.margins.medium,
                                ),
                            style = captionTextStyle().copy(
                                color = LocalTWTheme.current.colours.text.secondary,
                                fontSize = LocalTWValues.current.sizes.bodyFontSize,
                            ),
                        )
                        // The divider is inset by margins.medium on both sides, so it stops short
                        // of the rounded card edges.
                        TWDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = LocalTWValues.current.margins.medium,
                                    end = LocalTWValues.current.margins.medium,
                                ),
                        )
                        // The second row repeats the first row's padding and alignment, so spacing
                        // changes need to be made to both rows to keep them matching.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = LocalTWValues.current.paddings.small,
                                    top = LocalTWValues.current.margins.medium,
                                    end = LocalTWValues.current.paddings.small,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TMText(
                                text = LocalLanguageService.current.getFormattedString(2132021102),
                                textColor = LocalTWTheme.current.colours.text.primary,
                                textStyle = titleTextStyle().copy(
                                    color = LocalTWTheme.current.colours.text.primary,
                                    fontSize = LocalTWValues.current.sizes.rowFontSize,
                                ),
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            TWSwitch(
                                isChecked = true,
                                modifier = Modifier
                                    .width(LocalTWValues.current.sizes.switchWidth)
                                    .height(LocalTWValues.current.sizes.switchHeight),
                                isEnabled = true,
                                onCheckedChange = {},
                            )
                        }
                        // The last description carries the bottom margin that forms the card's
                        // inner bottom spacing, since the card Column itself has no vertical
                        // padding.
                        Text(
                            text = LocalLanguageService.current.getFormattedString(2132021100),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(
                                    start = LocalTWValues.current.margins.medium,
                                    end = LocalTWValues.current.margins.large,
                                    bottom = LocalTWValues.current.margins.medium,
                                ),
                            style = captionTextStyle().copy(
                                color = LocalTWTheme.current.colours.text.secondary,
                                fontSize = LocalTWValues.current.sizes.bodyFontSize,
                            ),
                        )
                    }
                }
            }
            // The sheet is composed only while both flags allow it: the sheet value is not Hidden
            // and the automatic info dialog flag is set. Dismissing only sends OnGotItClick. The
            // sheet leaves the screen once the state clears one of these flags.
            if (uiState.lightSensorInfoBottomSheetState != SheetValue.Hidden && uiState.isAutomaticInfoDialogShowing) {
                // This remember call sits inside the if, so the sheet state is dropped whenever
                // the condition turns false and a fresh one is created the next time. With
                // skipPartiallyExpanded set to true, the sheet opens straight to full expansion
                // with no half-open step.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // The sheet's height is fixed to bottomSheetHeight. Content taller than that
                // relies on the LazyColumn inside to scroll.
                ModalBottomSheet(
                    onDismissRequest = {
                        handleAction(TrackerLightSensorEvent.OnGotItClick)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LocalTWValues.current.sizes.bottomSheetHeight),
                    sheetState = sheetState,
                    containerColor = LocalTWTheme.current.colours.bottomSheets.backgroundColor,
                ) {
                    // The content receives the same uiState and handler, so its button sends
                    // OnGotItClick exactly as dismissing the sheet does.
                    OnDemandSchoolModeBottomSheetContent(uiState = uiState, handleAction = handleAction)
                }
            }
        }
        // This check comes after the Column, so the spinner is composed last in the Box and drawn
        // above the screen content.
        if (uiState.loading) {
            // It is aligned to the centre of the full-screen Box, so it stays in the middle
            // however far the content Column extends.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalTWTheme.current.colours.brand.primary,
            )
        }
    }
}

/**
 * OnDemandSchoolModeBottomSheetContent is a Composable function that displays the content of the bottom sheet
 * in a lazy column.
 *
 * @param uiState The current UI state of the bottom sheet.
 * @param handleAction The event handler for processing user interactions.
 */

@Composable
fun OnDemandSchoolModeBottomSheetContent(
    uiState: TrackerLightSensorState,
    handleAction: (TrackerLightSensorEvent) -> Unit,
) {
    // The values are read once here and captured by the item lambda below for the trailing spacer.
    val values: TWValues = LocalTWValues.current
    // The list lets the sheet content scroll within the sheet's fixed height.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(),
    ) {
        // All the content lives in one item, so it is composed and scrolled as a single block
        // rather than piece by piece.
        item {
            BottomSheetContent(handleAction = handleAction)
            // The trailing spacer leaves spacing.large of room below the close button at the foot
            // of the sheet.
            Spacer(modifier = Modifier.height(values.spacing.large))
        }
    }
}

/**
 * Top app bar of the tracker light sensor screen.
 *
 * @param handleAction The action handler function for processing user interactions.
 */

@Composable
fun TopBarVBSelected(handleAction: (TrackerLightSensorEvent) -> Unit) {
    // The colours are read once from the theme and captured by both icon lambdas, so the back and
    // info icons share the primary text tint.
    val colours: TWColours = LocalTWTheme.current.colours
    // The left block sends NavigateBack and the right block sends InfoButtonClicked. The screen reacts to InfoButtonClicked
    // only through the state flags checked before the sheet is shown.
    val topBarConfig = TWAppBarConfiguration(
        optionalLeadingContent = {
            IconButton(onClick = { handleAction(TrackerLightSensorEvent.NavigateBack) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    tint = colours.text.primary,
                )
            }
        },
        optionalTrailingContent = {
            IconButton(onClick = { handleAction(TrackerLightSensorEvent.InfoButtonClicked) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "",
                    tint = colours.text.primary,
                )
            }
        },
    )
    // The configuration is built fresh on every recomposition of this function and passed whole to
    // TWTopAppBar.
    TWTopAppBar(topBarConfig)
}

/**
 * Content of the bottom sheet for displaying the tracker light sensor information.
 *
 * This composable function displays the sensor information texts and a button below them.
 *
 * @param handleAction Optional action handler function for processing user interactions.
 */

@Composable
private fun BottomSheetContent(handleAction: ((TrackerLightSensorEvent) -> Unit)? = {}) {
    // The text block uses spacing.large horizontal padding on both sides. The button Column below
    // uses the same value, so the edges of the text and the button line up.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(horizontal = LocalTWValues.current.spacing.large),
    ) {
        // As the only weighted child of the Row, weight(3f) takes the whole remaining width. The
        // value 3 has no effect on its own and would matter only beside a sibling with its own
        // weight.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(3f),
        ) {
            // The sheet title comes first, followed by alternating body and bold highlight
            // paragraphs. All six texts share the brand primary colour and differ only in style
            // and font size.
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021109),
                modifier = Modifier.wrapContentSize(),
                style = titleTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogTitleFontSize,
                ),
            )
            // Each spacer between paragraphs gives the same spacing.medium gap.
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021103),
                modifier = Modifier.wrapContentSize(),
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogBodyFontSize,
                ),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
            // This highlight paragraph is bold and uses dialogHighlightFontSize, which sets it
            // apart from the body paragraphs around it.
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021106),
                modifier = Modifier.wrapContentSize(),
                style = boldBodyTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogHighlightFontSize,
                ),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021108),
                modifier = Modifier.wrapContentSize(),
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogBodyFontSize,
                ),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
            // The second highlight uses the same bold style and size as the first, so both stand
            // out equally.
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021105),
                modifier = Modifier.wrapContentSize(),
                style = boldBodyTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogHighlightFontSize,
                ),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
            // The last paragraph carries spacing.large bottom padding, which is the only gap
            // between the text and the button below.
            Text(
                text = LocalLanguageService.current.getFormattedString(2132021107),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = LocalTWValues.current.spacing.large),
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.colours.brand.primary,
                    fontSize = LocalTWValues.current.dimensions.dialogBodyFontSize,
                ),
            )
        }
    }
    // The button sits in its own Column, emitted after the Row. Its horizontal padding matches the
    // Row's, so the button spans the same width as the text.
    Column(modifier = Modifier.padding(horizontal = LocalTWValues.current.spacing.large)) {
        // onClick sends OnGotItClick through the ?. call, so a null handleAction makes the button
        // do nothing. The default empty lambda also discards the event.
        Button(
            onClick = {
                handleAction?.invoke(TrackerLightSensorEvent.OnGotItClick)
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    LocalTWTheme.current.colours.brand.primary,
                    RoundedCornerShape(LocalTWValues.current.dimensions.buttonCornerRadius),
                ),
            colors = ButtonDefaults.buttonColors(containerColor = LocalTWTheme.current.colours.brand.primary),
            contentPadding = PaddingValues(
                horizontal = LocalTWValues.current.spacing.small,
                vertical = LocalTWValues.current.spacing.small,
            ),
        ) {
            // The label comes from the general close string, while the event sent is still
            // OnGotItClick, the same event the sheet's dismissal sends.
            Text(text = LocalLanguageService.current.getFormattedString(R.string.tracker_general_settings_close))
        }
    }
}
