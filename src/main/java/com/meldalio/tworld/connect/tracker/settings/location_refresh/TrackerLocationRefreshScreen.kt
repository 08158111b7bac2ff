/*
 * Draws the tracker location refresh settings screen with Jetpack Compose.
 * TrackerLocationRefreshScreen starts TrackerLocationRefreshScreenEffect once with the view model
 * and args, then passes uiState and handleAction to BuildTheScreen. BuildTheScreen stacks the top
 * bar, a tracking mode card and an advanced settings card in one column, and draws a progress
 * spinner over them while uiState.loading is true. Neither card takes parameters: the tracking
 * mode slider keeps its position in its own remembered state. All texts come from LanguageService
 * lookups, coloured through LocalTWTheme. locationRefreshComposable is a separate link-styled text
 * meant for a row slot.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * As a top-level val, this lambda is built once and shared. Each time it is invoked, it reads the
 * theme, the values and the language service from their composition locals, so it follows changes
 * to them. The RowScope receiver lets it be passed wherever row content is expected.
 */
val locationRefreshComposable: @Composable (RowScope.() -> Unit) = {

    val languageService = LocalLanguageService.current
    val twTheme = LocalTWTheme.current
    val twValues = LocalTWValues.current
    Text(
        // string resource id
        text = languageService.getFormattedString(2132021137),
        modifier = Modifier
            .padding(horizontal = twValues.literals.linkPadding)
            .clickable(
                onClick = {  }
            ),
        color = twTheme.currentColours().textColours.link,
        fontSize = twValues.literals.linkTextSize,
    )
}

/**
 * Entry composable for the refresh-frequency settings. It reads args once, then renders the screen
 * from uiState.
 */
@Composable
internal fun TrackerLocationRefreshScreen(
    viewModel: TrackerLocationRefreshViewModel,
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshEvent) -> Unit,
    args: Bundle? = null
) {
    // Because the key is Unit, the effect runs once when the screen enters composition and is
    // cancelled when it leaves. Later recompositions with a different args or viewModel do not
    // restart it, so it keeps the values it started with.
    LaunchedEffect(Unit) {
        TrackerLocationRefreshScreenEffect(viewModel, args)
    }
    // On the first frame this draws the uiState the caller passed in, because the effect above
    // only starts after composition.
    BuildTheScreen(uiState, handleAction)
}

/**
 * Reads only uiState.loading; everything else it draws is fixed text and theme, so the other state
 * fields do not change its output.
 */
@Composable
internal fun BuildTheScreen(
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshEvent) -> Unit
){
    // The outer Box lets the spinner overlay the column. Box draws its children in order, so the
    // indicator, added last, sits on top.
    Box (
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The bottom system-bar inset is applied as padding before background, so the surface
        // colour stops above the navigation bar. That strip shows whatever is drawn behind this
        // Box; for example, a 48dp navigation bar leaves a 48dp band without the surface colour.
        Column(
            modifier = Modifier
                .padding(
                    bottom = WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateBottomPadding()
                )
                .fillMaxSize()
                .background(
                    LocalTWTheme.current.currentColours().screenBackground.surface
                )
        ) {

            // The top bar is the first child of the column, so the content below is laid out under
            // it rather than overlapping it.
            TopBarVBSelected(handleAction)


            // fillMaxWidth comes before the 16dp padding on every side, so the box spans the full
            // width while its content gets the full width minus 32dp.
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    )
                    .align(Alignment.CenterHorizontally),
            ) {
                // wrapContentHeight makes this column take only the height that its headers and
                // cards need, leaving the rest of the surface empty below.
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {

                    // Text merges its explicit fontSize over the style, so this header is 20sp
                    // whatever size bodyTextStyle carries; the style copy contributes only the
                    // primary text colour.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                bottom = 12.dp
                            ),
                        text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_header),
                        fontSize = 20.sp,
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.currentColours().text.primary
                        )
                    )

                    // Takes no parameters, so nothing in uiState reaches the slider or its labels.
                    TrackingModeCard()

                    // Uses the same 20sp override as the first header; the extra 16dp of top
                    // padding separates it from the card above.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                top = 16.dp,
                                bottom = 12.dp
                            ),
                        text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_advance_settings_header),
                        fontSize = 20.sp,
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.currentColours().text.primary
                        )
                    )

                    AdvanceSettingsCard()

                }
            }
        }


        // Aligned to the Box centre and drawn after the column, so while loading is true it
        // appears above the settings, which stay visible around it.
        if (uiState.loading){
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalTWTheme.current.currentColours().brand.primary
            )
        }
    }
}

/**
 * Top bar whose content is a two-part header, a title and a subtitle.
 */
@Composable
internal fun TopBarVBSelected(
    handleAction: (TrackerLocationRefreshEvent) -> Unit
){
    // The colours are read once and reused by both texts, so title and subtitle use the same theme
    // snapshot.
    val colours = LocalTWTheme.current.currentColours()
    // Only the central content slot is configured; its column fills the bar's width and aligns
    // both texts to the start.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalCentralContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ){
                    // maxLines 2 with ellipsis overflow means a title that needs three lines shows
                    // two, the second ending in an ellipsis. At a 24sp line height, two lines take
                    // 48sp plus 14dp of padding.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = 12.dp,
                                bottom = 2.dp,
                            ),
                        text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_top_app_bar_screen_title),
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = bodyTextStyle(),
                        textAlign = TextAlign.Start,
                        color = colours.text.primary
                    )
                    // The subtitle uses the secondary text colour, with 4dp above it and 8dp below
                    // as the bar's bottom margin.
                    TMText(
                        modifier = Modifier
                            .padding(
                                top = 4.dp,
                                bottom = 8.dp,
                            ),
                        text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_top_app_bar_screen_subtitle),
                        style = bodyTextStyle(),
                        textAlign = TextAlign.Start,
                        color = colours.text.secondary,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
        )
    )
}

/**
 * Draws the tracking mode slider, its labelled stops and the help texts below them. The slider
 * position lives only in this card's remember, so it returns to 0 whenever the card leaves
 * composition, and it is lost when the activity is recreated.
 */
@Composable
internal fun TrackingModeCard() {
    val sliderPosition = remember {
        mutableFloatStateOf(0f)
    }
    val interactionSource = MutableInteractionSource()

    // background with a shape only paints and does not clip, so the 12dp to 16dp paddings below
    // are what keep the content clear of the rounded corners.
    Column(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours().screenBackground.primary,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp,
                )
            )
    ) {
        // Weights 0.5, 4 and 0.5 split the width left after the 24dp of padding in the ratio
        // 1:8:1; with 300dp left, the icons get 30dp each and the slider 240dp. Row measures
        // weighted children at exactly their share, so that share minus the 11dp padding, not
        // 44dp, sets each icon's width: for example, 30dp minus 11dp gives 19dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                modifier = Modifier
                    .padding(
                        end = 11.dp
                    )
                    .weight(0.5f)
                    .width(44.dp)
                    .height(44.dp),
                painter = painterResource(
                    id = R.drawable.ic_vb_eco
                ),
                contentDescription = "",
            )

            // With valueRange 0..5 and steps 4, the slider has four stops between its ends, six
            // positions in all, and snaps to 0, 1, 2, 3, 4 or 5. That matches the six labelled
            // columns below. onValueChange writes the snapped value back into sliderPosition, and
            // the slider reads it as value, so the thumb moves only through that write.
            Slider(
                modifier = Modifier
                    .weight(4f),
                value = sliderPosition.floatValue,
                valueRange = 0f..5f,
                steps = 4,
                onValueChange = { sliderPosition.floatValue = it },
                onValueChangeFinished = {
                },
                colors = SliderDefaults.colors(
                    thumbColor = LocalTWTheme.current.currentColours().brand.primary,
                    activeTrackColor = LocalTWTheme.current.currentColours().brand.primary,
                    inactiveTrackColor = LocalTWTheme.current.currentColours().text.disabled
                ),
                thumb = {
                    Box (
                        modifier = Modifier
                            .size(24.dp)
                            .background(
                                LocalTWTheme.current.currentColours().brand.primary,
                                shape = RoundedCornerShape(
                                    topStart = 24.dp,
                                    bottomEnd = 24.dp,
                                    bottomStart = 24.dp,
                                    topEnd = 24.dp,
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The thumb is a 24dp brand-coloured circle holding this 12dp circle in
                        // the card's background colour, which draws a ring. Corner radii larger
                        // than the shape allows are scaled down to fit, so 24dp corners on 24dp
                        // and 8dp corners on 12dp both give full circles.
                        Box (
                            modifier = Modifier
                                .size(12.dp)
                                .background(
                                    LocalTWTheme.current.currentColours().screenBackground.primary,
                                    shape = RoundedCornerShape(
                                        topStart = 8.dp,
                                        bottomEnd = 8.dp,
                                        bottomStart = 8.dp,
                                        topEnd = 8.dp
                                    )
                                ),
                        )
                    }
                },

            )

            // Mirrors the first icon with padding on the opposite side, so the two icons flank the
            // slider symmetrically.
            Icon(
                modifier = Modifier
                    .padding(
                        start = 11.dp
                    )
                    .weight(0.5f)
                    .width(44.dp)
                    .height(44.dp),
                    painter = painterResource(
                        id = R.drawable.ic_vb_economy
                    ),
                        contentDescription = "",

            )
        }

        // One labelled marker per slider step
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each label column has weight 1, so the six columns split the 16dp-inset row equally;
            // with 300dp inside, each gets 50dp and centres its icon above its caption.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All six columns draw the same icon resource and differ only in their caption
                // string.
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021118),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021116),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021117),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021115),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021119),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }

            // This last column sits at the far right, in line with the slider's maximum value of
            // 5.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(2132021127),
                    fontSize = 12.sp,
                    style = bodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        fontSize = 12.sp
                    )
                )
            }
        }

        // wrapContentSize lets this help text take only the width it needs, while a long text
        // still wraps at the card's width because the max width constraint is kept.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            text = LocalLanguageService.current.getFormattedString(2132021143),
            fontSize = 14.sp,
            style = bodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.secondary,
                fontSize = 14.sp
            )
        )

        // The link colour comes from the footnoteTextStyle copy, and the 14sp is set both directly
        // and in that copy.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                ),
            text = LocalLanguageService.current.getFormattedString(2132021129),
            fontSize = 14.sp,
            style = footnoteTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.link,
                fontSize = 14.sp
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The fixed 20 by 18dp size holds whatever intrinsic size the painter has.
            Icon(
                modifier = Modifier
                    .width(20.dp)
                    .height(18.dp)
                    .focusable(enabled = true)
                    .clickable {
                    },
                painter = painterResource(id = 2131234155),
                contentDescription = "",
            )

            // Only fontSize is set outside the style here, so this text is 14sp and takes its link
            // colour from the style copy.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = LocalLanguageService.current.getFormattedString(2132021128),
                fontSize = 14.sp,
                style = footnoteTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.link
                )
            )
        }
    }
}

/**
 * Draws two labelled switch rows, each followed by a caption and separated by a divider, in the
 * same rounded card style as TrackingModeCard.
 */
@Composable
internal fun AdvanceSettingsCard() {

    Column(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours().screenBackground.primary,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp,
                )
            )
    ) {

        // The weighted Spacer pushes the switch to the row's end. Row first measures the
        // unweighted title and the 48dp switch, then gives the spacer all the remaining width:
        // with 328dp inside the padding and a 120dp title, the spacer gets 160dp.
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TMText(
                text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_tracker_movement_detection_title),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary,
                    fontSize = 16.sp
                )
            )

            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )

            TWSwitch(
                modifier = Modifier
                    .width(48.dp)
                    .height(32.dp),
                isEnabled = true,
                isChecked = true,
                onCheckedChange = {
                },

                )
        }

        // End padding is 8dp against 16dp at the start, so the caption can run closer to the right
        // edge than the title row does.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                    bottom = 16.dp
                ),
            text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_tracker_movement_detection_subtitle),
            style = captionTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.secondary,
                fontSize = 13.sp
            )
        )

        // The 16dp side padding matches the rows, so the divider spans the same inset width as the
        // text above and below it.
        TWDivider(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
        )

        // Laid out like the first row, so the spacer again pushes this switch to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TMText(
                text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_burst_title),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary,
                    fontSize = 16.sp
                )
            )

            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )

            TWSwitch(
                modifier = Modifier
                    .width(48.dp)
                    .height(32.dp),
                isEnabled = true,
                isChecked = true,
                onCheckedChange = {
                },

                )
        }

        // Closing caption; its 16dp bottom padding is the last spacing inside the card.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                    bottom = 16.dp
                ),
            text = LocalLanguageService.current.getFormattedString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_burst_subtitle),
            style = captionTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.secondary,
                fontSize = 13.sp
            )
        )
    }
}
