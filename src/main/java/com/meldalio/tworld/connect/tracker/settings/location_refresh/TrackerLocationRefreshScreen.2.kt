package com.meldalio.tworld.connect.tracker.settings.location_refresh

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.padding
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopBar
import com.meldalio.tworld.reusables.appearance.theme.TWTheme
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Entry composable for the refresh-frequency settings. It asks the view model to build its initial
 * state from args, then renders the screen from uiState.
 */
@Composable
internal fun TrackerLocationRefreshScreen(
    viewModel: TrackerLocationRefreshViewModel,
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshAction) -> Unit,
    args: Bundle? = null
) {
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition. If args changes afterwards, the effect does not run again.
    LaunchedEffect(Unit) {
        viewModel.createInitialState(args)
    }
    // On the first frame this draws the uiState the caller passed in, because the effect above
    // only starts after composition. Whatever createInitialState sets shows up on a later
    // recomposition.
    BuildTheScreen(uiState, handleAction)
}

/**
 * Lays out the top bar and the two settings cards in one column. When uiState.loading is true, a
 * progress indicator is stacked over them.
 */
@Composable
internal fun BuildTheScreen(
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshAction) -> Unit
){
    // The outer Box exists so the loading indicator can overlay the column instead of being laid
    // out after it.
    Box (
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The modifier order matters here. Padding comes before background, so the surface colour
        // fills only the area above the bottom system-bar inset. The content likewise stops above
        // the navigation bar.
        Column(
            modifier = Modifier
                .padding(
                    bottom = WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateBottomPadding()
                )
                .fillMaxSize()
                .background(
                    TWTheme.colors.backgrounds.surface
                )
        ) {

            TopBarVBSelected(handleAction)


            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TWTheme.values.margins.dp16,
                        top = TWTheme.values.margins.dp16,
                        end = TWTheme.values.margins.dp16,
                        bottom = TWTheme.values.margins.dp16,
                    )
                    .align(Alignment.CenterHorizontally),
            ) {
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {

                    // The explicit fontSize of sp20 takes precedence over the size in bd02. Only
                    // the colour is taken from the copied style.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                bottom = TWTheme.values.margins.dp12
                            ),
                        text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_header),
                        fontSize = TWTheme.values.sizes.sp20,
                        style = TWTheme.typography.bd02.copy(
                            color = TWTheme.colors.foregrounds.primary
                        )
                    )

                    // Neither card takes uiState or handleAction. Everything they show comes from
                    // their own code and resources, not from the view model.
                    TrackingModeCard()

                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                top = TWTheme.values.margins.dp16,
                                bottom = TWTheme.values.margins.dp12
                            ),
                        text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_advance_settings_header),
                        fontSize = TWTheme.values.sizes.sp20,
                        style = TWTheme.typography.bd02.copy(
                            color = TWTheme.colors.foregrounds.primary
                        )
                    )

                    AdvanceSettingsCard()

                }
            }
        }


        // This is declared after the Column inside the same Box, so it is drawn on top of the
        // content. The Box's Center alignment places it in the middle of the whole screen.
        if (uiState.loading){
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = TWTheme.colors.interactive.selected
            )
        }
    }
}

/**
 * Top bar whose content is a two-part header, a title and a subtitle. The title slot is left empty
 * so only this content is shown.
 */
@Composable
internal fun TopBarVBSelected(
    handleAction: (TrackerLocationRefreshAction) -> Unit
){
    // The palette is read once and used for both texts in the bar.
    val colours = TWTheme.colors
    TWTopBar(
        configuration = TWAppBarConfiguration(
            primaryContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ){
                    // The explicit fontSize of 18.sp and the lineHeight take precedence over the
                    // sizes in bd01. The title is capped at two lines and ends in an ellipsis if
                    // it is longer.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = TWTheme.values.margins.dp12,
                                bottom = TWTheme.values.margins.dp2,
                            ),
                        text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_top_app_bar_screen_title),
                        fontSize = 18.sp,
                        lineHeight = TWTheme.values.sizes.sp24,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = TWTheme.typography.bd01,
                        textAlign = TextAlign.Start,
                        color = colours.foregrounds.defaultBlack
                    )
                    // minLines = 2 reserves two lines of height even when the subtitle is short.
                    // This keeps the top bar the same height whatever the text length. Longer text
                    // is ellipsized.
                    TMText(
                        modifier = Modifier
                            .padding(
                                top = TWTheme.values.margins.dp4,
                                bottom = TWTheme.values.margins.dp8,
                            ),
                        text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_top_app_bar_screen_subtitle),
                        style = TWTheme.typography.bd01Regular,
                        textAlign = TextAlign.Start,
                        color = colours.foregrounds.secondary,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
            title = {
                // no Title needed
            },
        )
    )
}

/**
 * Card with the tracking-mode slider between two icons, a row of six labelled markers, and
 * explanatory and link texts underneath.
 */
@Composable
internal fun TrackingModeCard() {
    // The position is held only inside this composable. It survives recomposition but starts again
    // at 0, the leftmost stop, whenever the card leaves and re-enters composition. Nothing here
    // reads it from uiState or writes it back.
    val sliderPosition = remember {
        mutableFloatStateOf(0f)
    }
    val interactionSource = MutableInteractionSource()

    // All four corners use the same dp8 radius. AdvanceSettingsCard uses the same shape, so the
    // two cards match.
    Column(
        modifier = Modifier
            .background(
                color = TWTheme.colors.backgrounds.primary,
                shape = RoundedCornerShape(
                    topStart = TWTheme.values.radius.dp8,
                    topEnd = TWTheme.values.radius.dp8,
                    bottomEnd = TWTheme.values.radius.dp8,
                    bottomStart = TWTheme.values.radius.dp8,
                )
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TWTheme.values.margins.dp12,
                    end = TWTheme.values.margins.dp12,
                    top = TWTheme.values.margins.dp16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                modifier = Modifier
                    .padding(
                        end = TWTheme.values.margins.dp11
                    )
                    .weight(0.5f)
                    .width(TWTheme.values.sizes.dp44)
                    .height(TWTheme.values.sizes.dp44),
                painter = painterResource(
                    id = R.drawable.ic_vb_eco
                ),
                contentDescription = "",
            )

            // Six positions: steps counts only the stops between the two ends of valueRange, so 4
            // inner stops plus the ends 0 and 5 give the values 0, 1, 2, 3, 4 and 5. The marker
            // row below has six columns, one per value. If you change steps or valueRange, the
            // number of columns must change with them.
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
                    thumbColor = TWTheme.colors.interactive.enabled,
                    activeTrackColor = TWTheme.colors.interactive.enabled,
                    inactiveTrackColor = TWTheme.colors.interactive.default
                ),
                thumb = {
                    Box (
                        modifier = Modifier
                            .size(TWTheme.values.sizes.dp24)
                            .background(
                                TWTheme.colors.interactive.enabled,
                                shape = RoundedCornerShape(
                                    topStart = TWTheme.values.sizes.dp24,
                                    bottomEnd = TWTheme.values.sizes.dp24,
                                    bottomStart = TWTheme.values.sizes.dp24,
                                    topEnd = TWTheme.values.sizes.dp24,
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // This 12dp dot sits centred in the 24dp thumb and draws a ring. Compose
                        // scales corner radii down when they are larger than the shape allows. The
                        // 24dp radius on a 24dp box and the 8dp radius on a 12dp box both
                        // therefore come out as full circles.
                        Box (
                            modifier = Modifier
                                .size(TWTheme.values.sizes.dp12)
                                .background(
                                    TWTheme.colors.backgrounds.primary,
                                    shape = RoundedCornerShape(
                                        topStart = TWTheme.values.sizes.dp8,
                                        bottomEnd = TWTheme.values.sizes.dp8,
                                        bottomStart = TWTheme.values.sizes.dp8,
                                        topEnd = TWTheme.values.sizes.dp8
                                    )
                                ),
                        )
                    }
                },

            )

            Icon(
                modifier = Modifier
                    .padding(
                        start = TWTheme.values.margins.dp11
                    )
                    .weight(0.5f)
                    .width(TWTheme.values.sizes.dp44)
                    .height(TWTheme.values.sizes.dp44),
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
                    start = TWTheme.values.sizes.dp16,
                    end = TWTheme.values.sizes.dp16,
                    top = TWTheme.values.margins.dp24
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each of the six columns has weight 1f, so each takes a sixth of the row's inner
            // width. The markers are centred at 1/12, 3/12, 5/12, 7/12, 9/12 and 11/12 of that
            // width. The slider stops, by contrast, run from one end of the slider track to the
            // other.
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                // The same sp12 is set both as a parameter and inside the copied style, so both
                // places must change together to resize the label.
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021118),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021116),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021117),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021115),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021119),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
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
                            bottom = TWTheme.values.margins.dp4
                        ),
                    painter = painterResource(id = 2131234235),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier
                        .wrapContentSize(),
                    text = LanguageService.getString(2132021127),
                    fontSize = TWTheme.values.sizes.sp12,
                    style = TWTheme.typography.bd02.copy(
                        color = TWTheme.colors.interactive.primaryText,
                        fontSize = TWTheme.values.sizes.sp12
                    )
                )
            }
        }

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = TWTheme.values.margins.dp16,
                    top = TWTheme.values.margins.dp16,
                    end = TWTheme.values.margins.dp16
                ),
            text = LanguageService.getString(2132021143),
            fontSize = TWTheme.values.sizes.sp14,
            style = TWTheme.typography.bd02.copy(
                color = TWTheme.colors.interactive.secondaryText,
                fontSize = TWTheme.values.sizes.sp14
            )
        )

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = TWTheme.values.margins.dp16,
                    top = TWTheme.values.margins.dp4,
                    end = TWTheme.values.margins.dp16
                ),
            text = LanguageService.getString(2132021129),
            fontSize = TWTheme.values.sizes.sp14,
            style = TWTheme.typography.bd04.copy(
                color = TWTheme.colors.interactive.link,
                fontSize = TWTheme.values.sizes.sp14
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TWTheme.values.margins.dp16,
                    top = TWTheme.values.margins.dp4,
                    end = TWTheme.values.margins.dp16,
                    bottom = TWTheme.values.margins.dp16
                )
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Fixed at 20 by 18dp, so the icon keeps its size however long the link text beside it
            // is.
            Icon(
                modifier = Modifier
                    .width(TWTheme.values.sizes.dp20)
                    .height(TWTheme.values.sizes.dp18)
                    .focusable(enabled = true)
                    .clickable {
                    },
                painter = painterResource(id = 2131234155),
                contentDescription = "",
            )

            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = LanguageService.getString(2132021128),
                fontSize = TWTheme.values.sizes.sp14,
                style = TWTheme.typography.bd04.copy(
                    color = TWTheme.colors.interactive.link
                )
            )
        }
    }
}

/**
 * Card with two titled switches, movement detection and burst. Each has a subtitle, and a divider
 * separates the two.
 */
@Composable
internal fun AdvanceSettingsCard() {

    Column(
        modifier = Modifier
            .background(
                color = TWTheme.colors.backgrounds.primary,
                shape = RoundedCornerShape(
                    topStart = TWTheme.values.radius.dp8,
                    topEnd = TWTheme.values.radius.dp8,
                    bottomEnd = TWTheme.values.radius.dp8,
                    bottomStart = TWTheme.values.radius.dp8,
                )
            )
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = TWTheme.values.paddings.dp16,
                    end = TWTheme.values.paddings.dp16,
                    top = TWTheme.values.margins.dp16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TMText(
                text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_tracker_movement_detection_title),
                color = TWTheme.colors.foregrounds.defaultBlack,
                style = TWTheme.typography.bd01.copy(
                    color = TWTheme.colors.foregrounds.defaultBlack,
                    fontSize = TWTheme.values.sizes.sp16
                )
            )

            // Unweighted children are measured first. The title keeps its natural width, and this
            // spacer takes only the space that is left, which pushes the switch to the end edge of
            // the row.
            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )

            // The checked state shown is whatever isChecked holds; it is not derived from uiState.
            TWSwitch(
                modifier = Modifier
                    .width(TWTheme.values.sizes.dp48)
                    .height(TWTheme.values.sizes.dp32),
                isEnabled = true,
                isChecked = true,
                onCheckedChange = {
                },

                )
        }

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = TWTheme.values.margins.dp16,
                    end = TWTheme.values.margins.dp8,
                    bottom = TWTheme.values.margins.dp16
                ),
            text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_tracker_movement_detection_subtitle),
            style = TWTheme.typography.bd03.copy(
                color = TWTheme.colors.foregrounds.secondary,
                fontSize = TWTheme.values.sizes.sp13
            )
        )

        // The 16dp insets on each side match the horizontal padding of the rows, so the divider
        // lines up with the text above and below.
        TWDivider(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = TWTheme.values.margins.dp16,
                    end = TWTheme.values.margins.dp16
                )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    start = TWTheme.values.paddings.dp16,
                    end = TWTheme.values.paddings.dp16,
                    top = TWTheme.values.margins.dp16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TMText(
                text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_burst_title),
                color = TWTheme.colors.foregrounds.defaultBlack,
                style = TWTheme.typography.bd01.copy(
                    color = TWTheme.colors.foregrounds.defaultBlack,
                    fontSize = TWTheme.values.sizes.sp16
                )
            )

            // Same layout as the row above: the spacer absorbs the leftover width so the switch
            // sits at the end edge.
            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )

            TWSwitch(
                modifier = Modifier
                    .width(TWTheme.values.sizes.dp48)
                    .height(TWTheme.values.sizes.dp32),
                isEnabled = true,
                isChecked = true,
                onCheckedChange = {
                },

                )
        }

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = TWTheme.values.margins.dp16,
                    end = TWTheme.values.margins.dp8,
                    bottom = TWTheme.values.margins.dp16
                ),
            text = LanguageService.getString(R.string.tmo_connect_vb_tracker_refresh_frequency_settings_burst_subtitle),
            style = TWTheme.typography.bd03.copy(
                color = TWTheme.colors.foregrounds.secondary,
                fontSize = TWTheme.values.sizes.sp13
            )
        )
    }
}
